/*
 * Base class holding a target's id, type and state, which CAisTarget extends. A new object starts
 * with an empty id, type 0 and state 1. The setters store their values without any checks.
 */
package xhf.project.dynamictarget;

/// <summary>
/// 目标参数的基类
/// </summary>
public class CTarget {

	private String 			m_strId;
	private int						m_nType;
	private int						m_nState;

	// constructor
	public CTarget(){
	    m_strId = "";
	    m_nType = 0;
	    m_nState = 1;
	}

	public void SetTargetId( String strTargetId ) {
	    m_strId = strTargetId;
	}

	public String GetTargetId() {
	    return m_strId;
	}

	public void SetTargetType( int nType ) {
	    m_nType = nType;
	}

	public int GetTargetType() {
	    return m_nType;
	}

	public void SetTargetState( int nState ) {
	    m_nState = nState;
	}

	public int GetTargetState() {
		return m_nState;
	}
}
