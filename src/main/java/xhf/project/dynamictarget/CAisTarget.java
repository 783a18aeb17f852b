/*
 * Holds one AIS target's data in a single mutable object: SetAisDynamicInfo fills the position and
 * motion fields, SetAisStaticInfo fills identity and hull dimensions, and both overwrite the MMSI.
 * Values relative to the own ship (DCPA, TCPA, distance, bearing) and the alarm and selection
 * flags are computed elsewhere and pushed in through setters. Two counters, one for lost cycles
 * and one for CPA alarm time, count up on each call and are reset separately. Fields start at
 * out-of-range values (longitude 181, latitude 91) or zero dimensions, so the two validity checks
 * fail until real data is stored.
 */
package xhf.project.dynamictarget;

import xhf.project.utilitytool.COleDateTime;

/// <summary>
/// 此类用于存储AIS目标的信息
/// </summary>
public class CAisTarget extends CTarget {
	// 动态参数
	private long m_ulMMSI = 999999999; // MMSI号
	private COleDateTime m_oleTime; //接收到AIS预约的时间
	private int m_nSailState = 0;
	private double m_fROT = 360; //转向速率
	private double m_fSOG = 9999; //对地速度
	private double m_fCOG = 360; //对地航向
	private double m_fHead = 360; //艏向
	/**
	 * 181 and 91 are outside the range PositionIsAvalid accepts, so a new target reports an
	 * invalid position.
	 */
	private double m_fLong = 181; //经度
	private double m_fLat = 91; //纬度
	private float m_fPrecise = 0; //精度
	private byte m_ucUTCs = 0; //UTC时间
	private byte m_ucRAIM = 0; //Raim标志
	
	// 静态参数
	private long m_ulIMO = 999999999; //IMO号
	private String m_strCallNo = ""; 	//船呼号
	private String m_strName = ""; //船名
	private int m_nShipType = 0;		//船舶类型
	private int m_nTxHead = 0;			//参考点到船头距离
	private int m_nTxTail = 0;			//参考点到船尾距离
	private int m_nTxLeft = 0;			//参考点到左舷距离
	private int m_nTxRight = 0;		//参考点到右舷距离
	private int m_nPosSys = 0; 		//位置系统标志
	private COleDateTime m_oleETA; 	//预计到达时间
	private String m_strDestination = ""; 	//目的地
	private float m_fSeaGauge = 9999.0f;			//吃水
	private byte m_ucDTE = 0;			//数据终端设备标志

	private int m_nLoseToutCounter = 0; //丢失周期计数器
	private double m_fDCPA = 9999.0; //  DCPA size
	private double m_fTCPA = 9999.0; //     TCPA
	private double m_fDir = 360.0; //相对自身船的方位
	private double m_fDis = 9999.0; //和自身船的直线距离

	private boolean m_bIsCPAAlarm = false;
	private boolean m_bIsCPAAlmAck = false;
	private boolean m_bIsCPAAlmLog = false;
	private int m_nCPAAlarmTimeout = 0;
	private boolean m_bIsSelect = false;
	private int m_nAisVSI = 3;  //丢失定时器标记位
	
	// 构造函数
	public CAisTarget() {
		// Both time fields come from COleDateTime.GetCurrentTime() here and keep that value until
		// a setter replaces them.
		this.m_oleTime = COleDateTime.GetCurrentTime();
		this.m_oleETA = COleDateTime.GetCurrentTime();
	}
	
//	 / <summary>
//	 / 设置Ais航行动态信息
//	 / </summary>
//    	 / <param name="ulMMSI">MMSI号</param>
//	 / <param name="ucRaim">Raim标志</param>
//	 / <param name="fPrecise">精度</param>
//	 / <param name="fLong">经度</param>
//	 / <param name="fLat">纬度</param>
//	 / <param name="fSog">对地速度</param>
//	 / <param name="fCourse">航向</param>
//	 / <param name="nHight">相对高度</param>
//	 / <param name="fHead">艏向</param>
//	 / <param name="fRot">船艏向速</param>
//	 / <param name="nSailState">航行状态</param>
//	 / <param name="obtime">Ais预约的时间</param>
	public void SetAisDynamicInfo(long ulMMSI, byte ucRaim, float fPrecise, double fLong,
									  double fLat, float fSog, float fCourse, short nHight, float fHead, double fRot,
									  int nSailState, COleDateTime obtime) {
		// The time and the other arguments are stored as given, with no range check. The time
		// object is kept by reference, and the float arguments are widened to double.
		this.m_ulMMSI = ulMMSI;
		this.m_oleTime = obtime;
		this.m_nSailState = nSailState; //航行状态
		this.m_fROT = fRot;	//转向速率
		this.m_fSOG = fSog;	//对地速度
		this.m_fCOG = fCourse; //航向
		this.m_fHead = fHead; //艏向
		this.m_fLong = fLong; //经度
		this.m_fLat = fLat; //纬度
		this.m_fPrecise = fPrecise; //精度
		this.m_ucRAIM = ucRaim;
	}
	
//	/// <summary>
//	/// 设置Ais静态信息
//	/// </summary>
//	/// <param name="ulMMSI">MMSI号</param>
//	/// <param name="strCallNo">船呼号</param>
//	/// <param name="nTxHead">参考点到船头距离</param>
//	/// <param name="nTxTail">参考点到船尾距离</param>
//	/// <param name="nTxLeft">参考点到左舷距离</param>
//	/// <param name="nTxRight">参考点到右舷距离</param>
//	/// <param name="nPosSysType">位置系统标志</param>
//	/// <param name="fSeaGauge">吃水</param>
//	/// <param name="nShipType">船舶类型</param>
//	/// <param name="strDestion">目的地</param>
//	/// <param name="oleETA">预计到达时间</param>
//	/// <param name="ucDTE">数据终端设备标志</param>
	public void SetAisStaticInfo(long ulMMSI,long ulIMO, String strCallNo, String strShipName, int nTxHead,
			int nTxTail, int nTxLeft, int nTxRight, int nPosSysType,
			float fSeaGauge, int nShipType, String strDestion, COleDateTime oleETA,
			byte ucDTE) {
		// Overwrites the MMSI from any dynamic report. The strings are stored without checks, so a
		// null name, call sign or destination passed in stays null.
		this.m_ulMMSI = ulMMSI;
		this.m_ulIMO = ulIMO; //IMO号
		this.m_strCallNo = strCallNo; //船呼号
		this.m_strName = strShipName;
		this.m_nShipType = nShipType;		//船舶类型
		this.m_nTxHead = nTxHead;			//参考点到船头距离
		this.m_nTxTail = nTxTail;			//参考点到船尾距离
		this.m_nTxLeft = nTxLeft;			//参考点到左舷距离
		this.m_nTxRight = nTxRight;		//参考点到右舷距离
		this.m_nPosSys = nPosSysType; //位置系统标志
		this.m_oleETA = oleETA; 	//预计到达时间
		this.m_strDestination = strDestion; 	//目的地
		this.m_fSeaGauge = fSeaGauge;			//吃水
		this.m_ucDTE = ucDTE;
	}

//	/// <summary>
//	/// 船舶静态信息是否有效
//	/// </summary>
	public boolean StaticParamterIsAvalid() {
		// Needs both a positive length (head + tail) and a positive beam (left + right). For
		// example, head 0 and tail 0 give false even when left and right are set.
		if (this.m_nTxHead + this.m_nTxTail > 0)
			if (this.m_nTxLeft + this.m_nTxRight > 0)
				return true;
		
		return false;
	}

//	/// <summary>
//	/// 经纬度信息是否有效
//	/// </summary>
	public boolean PositionIsAvalid() {
		// Both bounds are strict, so the edges are rejected too. Longitude 180 or -180 and
		// latitude 90 or -90 count as invalid, as do the defaults 181 and 91.
		return !(m_fLong >= 180 || m_fLong <= -180 || m_fLat >= 90 || m_fLat <= -90);
	}
	
	public long GetMMSI() {
		return m_ulMMSI;
	}

	
	public double GetHead() {
		return m_fHead;
	}
	
	public String GetShipName() {
		return m_strName;
	}
	
	public String GetShipCallNo() {
		return m_strCallNo;
	}
	
	public COleDateTime GetTime() {
		return m_oleTime;
	}
	
	public double GetLat() {
		return m_fLat;
	}

	
	public double GetLong() {
		return m_fLong;
	}
	
	public double GetCourse() {
		return m_fCOG;
	}

	public double GetSpeed() {
		return m_fSOG;
	}

	public byte GetRaim() {
		return m_ucRAIM;
	}

	public double GetPrecise() {
		return m_fPrecise;
	}

	public int GetSailState() {
		return m_nSailState;
	}

	public double GetRot() {
		return m_fROT;
	}

	public long GetIMO() {
		return m_ulIMO;
	}

	public int GetTxHead() {
		return m_nTxHead;
	}

	public int GetTxTail() {
		return m_nTxTail;
	}

	public int GetTxLeft() {
		return m_nTxLeft;
	}

	public int GetTxRight() {
		return m_nTxRight;
	}

	public int GetPosSysType() {
		return m_nPosSys;
	}

	public double GetSeaGauge() {
		return m_fSeaGauge;
	}
	
	public int GetShipType() {
		return m_nShipType;
	}

	public String GetDestion() {
		return m_strDestination;
	}
	
	public COleDateTime GetETA() {
		return m_oleETA;
	}

	public byte GetDTE() {
		return m_ucDTE;
	}

	public void SetAisVSI( int nVSI ){
		this.m_nAisVSI = nVSI;
	}

	public int GetAisVSI(){
		return this.m_nAisVSI;
	}

	//与自身船的DCPA、TCPA、距离、方位
	public void SetToPilotShipDCPA( double fDCPA ) {
		// These four setters only store the values. Until they are called, the getters return the
		// defaults 9999 or 360.
		this.m_fDCPA = fDCPA;
	}

	public void SetToPilotShipTCPA( double fTCPA ) {
		this.m_fTCPA = fTCPA;
	}

	public void SetToPilotShipDis( double fDis ) {
		this.m_fDis = fDis;
	}

	public void SetToPilotShipDir( double fDir ) {
		this.m_fDir = fDir;
	}

	public double GetToPilotShipDCPA() {
		return this.m_fDCPA;
	}

	public double GetToPilotShipTCPA() {
		return this.m_fTCPA;
	}

	public double GetToPilotShipDis() {
		return this.m_fDis;
	}

	public double GetToPilotShipDir() {
		return this.m_fDir;
	}

	//CPA报警标志
	public void SetIsCPAAlarm( boolean bAlarm ) {
		// Each CPA flag is stored on its own; setting one never changes the others or the timeout
		// counter.
		this.m_bIsCPAAlarm = bAlarm;
	}

	public void SetIsCPAAlarmLog( boolean bLog ) {
		this.m_bIsCPAAlmLog = bLog;
	}

	public void SetIsCPAAlarmAck( boolean bAck ) {
		this.m_bIsCPAAlmAck = bAck;
	}

	public boolean GetIsCPAAlarm() {
		return this.m_bIsCPAAlarm;
	}

	public boolean GetIsCPAAlarmLog() {
		return this.m_bIsCPAAlmLog;
	}

	public boolean GetIsCPAAlarmAck() {
		return this.m_bIsCPAAlmAck;
	}

	public int CPAAlarmTimeoutAdd() {
		this.m_nCPAAlarmTimeout++;		
		// Saturates at 10000 instead of growing without bound. At 10000 the increment gives 10001,
		// which is clamped back, so every later call returns 10000.
		if ( this.m_nCPAAlarmTimeout >= 10000 )
		{
			this.m_nCPAAlarmTimeout = 10000;
		}
		return this.m_nCPAAlarmTimeout;
	}

	/**
	 * Only this call or a new object brings the count back to 0.
	 */
	public void CPAAlarmTimeoutRst() {
		this.m_nCPAAlarmTimeout = 0;
	}

	public int GetCPAAlarmTimeout() {
		return this.m_nCPAAlarmTimeout;
	}

	public int LoseTimeoutCounterAdd() {
		this.m_nLoseToutCounter++;
		// Same saturation as the CPA counter. Once 10000 is reached it stays there until
		// LoseTimeoutCounterRst.
		if ( this.m_nLoseToutCounter >= 10000 )
		{
			this.m_nLoseToutCounter = 10000;
		}
		return this.m_nLoseToutCounter;
	}

	public void LoseTimeoutCounterRst() {
		this.m_nLoseToutCounter = 0;
	}

	public int GetLoseTimeoutCounter() {
		return this.m_nLoseToutCounter;
	}

	//是否被选中
	public boolean  GetIsSelect() {
		return this.m_bIsSelect;
	}

	public void  SetIsSelect( boolean bSelect ) {
		this.m_bIsSelect = bSelect;
	}

}
