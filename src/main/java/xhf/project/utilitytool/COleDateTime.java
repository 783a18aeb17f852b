package xhf.project.utilitytool;

/**
 * A date-time value: a point in time in milliseconds since 1970-01-01 UTC.
 */
public class COleDateTime {

	private final long m_lTimeMillis;

	public COleDateTime(long lTimeMillis) {
		m_lTimeMillis = lTimeMillis;
	}

	public static COleDateTime GetCurrentTime() {
		return new COleDateTime(System.currentTimeMillis());
	}

	public long GetTimeMillis() {
		return m_lTimeMillis;
	}

}
