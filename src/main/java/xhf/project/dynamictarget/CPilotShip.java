/*
 * Holds the own-ship state for a navigation display. It keeps two independent data sets: one from
 * GPS fixes plus user-entered static values, and one from a related AIS target. Alongside them it
 * stores display settings, route-following values and the bookkeeping for four alarms. The
 * position type selects which data set the combined getters return: 0 picks GPS and user-set
 * values, 1 picks AIS values, and any other value falls back to GPS and user-set values for
 * position and Tx data but to empty name and call sign. Callers push data in through setters and
 * read it back through getters. Each alarm is a set of alarm, log and acknowledge flags plus a
 * saturating counter that the caller increments and resets on its own schedule.
 */
package xhf.project.dynamictarget;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import xhf.project.utilitytool.COleDateTime;
import xhf.project.utilitytool.CUtilityTool;

public class CPilotShip extends CTarget {

    /* 本船GPS信息参数 */
    private int m_nPosType;

    /**
     * Longitude and latitude start at 181 and 91. Both lie outside the strict ranges tested by
     * ShipPositionIsAvalid, so a new object reports an invalid position until SetGPSPosInfo stores
     * a fix.
     */
    private double m_fGpsLong;
    private double m_fGpsLat;
    private double m_fGpsCourse;
    private double m_fGpsSpeed;

    private COleDateTime m_dteGpsTime;

    /**
     * Stored as a byte. SetGPSPosState narrows its int argument, so for example 200 is kept as
     * -56.
     */
    private byte m_nStarNum;
    private byte m_bnDGPS;
    private byte m_bnPos;

	/* 本船用户设置参数 */
    private String m_strSetShipName;
    private String m_strSetCallCode;

    /**
     * User-set Tx head, tail, left and right values, defaulting to 50, 250, 75 and 75. With these
     * defaults both sums checked by ShipStaticParamterIsAvalid are positive.
     */
    private int m_nSetTxHead;
    private int m_nSetTxTail;
    private int m_nSetTxLeft;
    private int m_nSetTxRight;

	/* 本船AIS数据参数 */
    private double m_fAisLong;
    private double m_fAisLat;
    private double m_fAisCourse;
    private double m_fAisSpeed;

    private COleDateTime m_dteAisTime;

    private String m_strAisShipName;
    private String m_strAisCallCode;

    /**
     * AIS Tx values start at zero. With position type 1, ShipStaticParamterIsAvalid stays false
     * until SetRelAisStaticParamter supplies positive head+tail and left+right sums.
     */
    private int m_nAisTxHead;
    private int m_nAisTxTail;
    private int m_nAisTxLeft;
    private int m_nAisTxRight;

    /**
     * A heading of 360 or more is passed through GetUseHead without correction. The constructor's
     * 360 therefore reads back as 360 until SetHead stores a real value.
     */
    private double m_fHead;
    private double m_fHeadCoorrect;

    private String m_strAisTargetId;

    /**
     * Kept apart from m_strAisTargetId and m_nPosType. Nothing in this class sets one of them when
     * another changes.
     */
    private boolean m_bRelationAis;
	/**
	 * 显示参数
	 */
    private int m_nShipSymType;
    private long m_ulShipColor;

    /**
     * VSI and VRM display settings are stored and returned unchanged. They default to 3, on, and
     * step values 6, 6 and 3.
     */
    private int m_nShipVSI;
    private boolean m_bShipVSI;
    private int m_nShipVRM;
    private boolean m_bVRMOnOff;
    private int m_nVRMStepNum;
    private int m_nVRMOpLoopStep;
    private int m_nVRMOpLoopStepV;
	
	/**
	 * 航线数据参数
	 */
    private String m_strRouteNo;
    /**
     * Route values start at 99999999 for distances and 360 for directions. They stay there until
     * the route setters store new ones.
     */
    private double m_fXTEDis;
    private int m_bnXTEDir;
    private double m_fApprWPDis;
    private double m_fApprWPDir;
    private double m_fLegCourse;
    private double m_fNextLegDis;
    private int    m_nCurrentWPNo;
    private boolean m_bIsPassWP;
    private boolean m_bIsFinish;

	/**
	 * 航路偏离报警
	 */
    private boolean m_bIsXTEAlarm;
    private boolean m_bIsXTEAlmLog;
    private boolean m_bIsXTEAlmAck;

    private int m_nXTEAlmTout;

	/**
	 * 航路接经报警
	 */
    private boolean m_bIsApprAlarm;
    private boolean m_bIsApprAlmLog;
    private boolean m_bIsApprAlmAck;

    private int m_nApprAlmTout;
	
	/**
	 * CPA危险目标报警
	 */
    List<String> m_lCPATargetIds = new ArrayList<String>();
    private boolean m_bIsCPAAlarm;
    private boolean m_bIsCPAAlmLog;
	private boolean m_bIsCPAAlmAck;

    private int m_nCPAAlarmTout;
	/**
	 * 丢失报警
	 */
    private int m_nLoseToutCounter;
    private boolean m_bIsLoseAlarm;
    private boolean m_bIsLoseAlmLog;
	private boolean m_bIsLoseAlmAck;

    private int m_nLoseAlmTout;

    public CPilotShip()
    {
        // Type 2 selects the fallback branch in every combined getter until SetPosType is called.
        m_nPosType=2;
        m_fGpsLong=181.0;
        m_fGpsLat=91.0;
        m_fGpsCourse=360;
        m_fGpsSpeed=9999.9;
        // Both fix times start at construction time, so the time getters never return null on a
        // new object.
        m_dteGpsTime= COleDateTime.GetCurrentTime();
        m_nStarNum=0;
        m_bnDGPS=0;
        m_bnPos=0x56;
        m_strSetShipName="";
        m_strSetCallCode="";
        m_nSetTxHead=50;
        m_nSetTxTail=250;
        m_nSetTxLeft=75;
        m_nSetTxRight=75;
        m_fAisLong=181.0;
        m_fAisLat=91.0;
        m_fAisCourse=360;
        m_fAisSpeed=9999.9;
        m_dteAisTime=COleDateTime.GetCurrentTime();
        m_strAisShipName="";
        m_strAisCallCode="";
        m_nAisTxHead=0;
        m_nAisTxTail=0;
        m_nAisTxLeft=0;
        m_nAisTxRight=0;
        m_fHead=360.0;
        m_fHeadCoorrect=360.0;
        m_strAisTargetId="";
        m_bRelationAis=false;
        m_nShipSymType=0;
        m_ulShipColor=CUtilityTool.RGBToLong(  0,  128,    0);
        m_nShipVSI=3;
        m_nShipVRM=3;
        m_bVRMOnOff=true;
        m_bShipVSI=true;
        m_nVRMStepNum=6;
        m_nVRMOpLoopStep=6;
        m_nVRMOpLoopStepV=3;
        m_strRouteNo="";
        m_fXTEDis=99999999.0;
        m_bnXTEDir=0;
        m_fApprWPDis=99999999.0;
        m_fApprWPDir=360.0;
        m_fLegCourse=360.0;
        m_fNextLegDis=99999999.0;
        m_nCurrentWPNo=0;
        m_bIsPassWP=false;
        m_bIsFinish=false;
        m_bIsXTEAlarm=false;
        m_bIsXTEAlmLog=false;
        m_bIsXTEAlmAck=false;
        m_nXTEAlmTout=0;
        m_bIsApprAlarm=false;
        m_bIsApprAlmLog=false;
        m_bIsApprAlmAck=false;
        m_nApprAlmTout=0;
        m_bIsCPAAlarm=false;
        m_bIsCPAAlmLog=false;
        m_bIsCPAAlmAck=false;
        m_nCPAAlarmTout=0;
        m_nLoseToutCounter=0;
        m_bIsLoseAlarm=false;
        m_bIsLoseAlmLog=false;
        m_bIsLoseAlmAck=false;
        m_nLoseAlmTout=0;
    }

	
	/**
	 * Stores the GPS fix without range checks. Out-of-range values are only caught later by
	 * ShipPositionIsAvalid when position type is 0 or any value other than 1.
	 */
	public void SetGPSPosInfo(double fLong,double fLat,double fCourse,double fSpeed,COleDateTime dteShipTime)
	{
		m_fGpsLong = fLong;
		m_fGpsLat = fLat;
		m_fGpsCourse = fCourse;
		m_fGpsSpeed = fSpeed;
		m_dteGpsTime = dteShipTime;
	}
	
	public void SetAISPosInfo(double fLong,double fLat,double fCourse,double fSpeed,COleDateTime dteShipTime)
	{
		m_fAisLong = fLong;
		m_fAisLat = fLat;
		m_fAisCourse = fCourse;
		m_fAisSpeed = fSpeed;
		m_dteAisTime = dteShipTime;
	}
	
	/**
	 * Sets all user static values at once. SetShipName, SetShipCallNo and SetTxPosition update the
	 * same fields piecewise.
	 */
	public void SetOwnShipStaticParamter(String strName,String strCallNo,int nTxHead,int nTxTail,int nTxLeft,int nTxRight)
	{
		m_strSetShipName = strName;
		m_strSetCallCode = strCallNo;
		m_nSetTxHead = nTxHead;
		m_nSetTxTail = nTxTail;
		m_nSetTxLeft = nTxLeft;
		m_nSetTxRight = nTxRight;
	}
	
	public void SetShipName(String strName)
	{
		m_strSetShipName = strName;
	}
	
	public void SetShipCallNo(String strCallNo)
	{
		m_strSetCallCode = strCallNo;
	}
	
	public void SetTxPosition(int nTxHead,int nTxTail,int nTxLeft,int nTxRight)
	{
		m_nSetTxHead = nTxHead;
		m_nSetTxTail = nTxTail;
		m_nSetTxLeft = nTxLeft;
		m_nSetTxRight = nTxRight;
	}
	
	/**
	 * Static values of the related AIS target. These are what GetShipName, GetShipCallNo and the
	 * GetTx getters return when position type is 1.
	 */
	public void SetRelAisStaticParamter(String strName,String strCallNo,int nTxHead,int nTxTail,int nTxLeft,int nTxRight)
	{
		m_strAisShipName = strName;
		m_strAisCallCode = strCallNo;
		m_nAisTxHead = nTxHead;
		m_nAisTxTail = nTxTail;
		m_nAisTxLeft = nTxLeft;
		m_nAisTxRight = nTxRight;
	}
	
	public void SetHead(double fHead)
	{
		m_fHead = fHead;
	}
	
	public void SetHeadCorrect(double fHeadCorrect)
	{
		m_fHeadCoorrect = fHeadCorrect;
	}
	
	public void SetPosType(int nPosType)
	{
		m_nPosType = nPosType;
	}
	
	public void SetGPSPosState(int nStarNum,byte bnDGPS,byte bnPos)
	{
		 // The cast keeps only the low 8 bits of the count, as a signed byte.
		 m_nStarNum = (byte)nStarNum;
		 m_bnDGPS = bnDGPS;
		 m_bnPos = bnPos;
	}
	
	/**
	 * Updates satellite count and DGPS flag but leaves m_bnPos unchanged. SetGPSPosvalid sets that
	 * field alone.
	 */
	public void SetGPSPosState(int nStarNum,byte bnDGPS)
	{
		m_nStarNum = (byte)nStarNum;
		m_bnDGPS = bnDGPS;
	}
	
	public void SetGPSPosvalid(byte bnValid)
	{
		m_bnPos = bnValid;
	}
	
	public void SetRelationAisTargetId(String strTargetId)
	{
		m_strAisTargetId = strTargetId;
	}
	
	public void SetIsRelationAis(boolean bIsRel)
	{
		m_bRelationAis = bIsRel;
	}
	
	/**
	 * Returns false only when position type is 0 and no loss alarm is active. For example, type 0
	 * with the loss alarm set returns true, and type 1 or 2 returns true whatever the alarm state.
	 */
	boolean IsNeedUseAisPosData()
	{
	   if(m_nPosType==0 && !m_bIsLoseAlarm)
		   return false;
	   else
	       return true;
	}
	
	public double GetGpsPosLat()
	{
		return m_fGpsLat;
	}
	
	public double GetGpsPosLong()
	{
		return m_fGpsLong;
	}
	
	public double GetGpsPosCourse()
	{
		return m_fGpsCourse;
	}
	
	public double GetGpsPosSpeed()
	{
		return m_fGpsSpeed;
	}
	
	public COleDateTime GetGpsPosTime()
	{
		return m_dteGpsTime;
	}
	
	public double GetAisPosLat()
	{
		return m_fAisLat;
	}
	
	public double GetAisPosLong()
	{
		return m_fAisLong;
	}
	
	public double GetAisPosCourse()
	{
		return m_fAisCourse;
	}
	
	public double GetAisPosSpeed()
	{
		return m_fAisSpeed;
	}
	
	public COleDateTime GetAisPosTime()
	{
		return m_dteAisTime;
	}
	
	public String GetOwnShipName()
	{
		return m_strSetShipName;
	}
	
	public String GetOwnShipCallNo()
	{
		return m_strSetCallCode;
	}
	
	public int GetOwnShipTxHead()
	{
		return m_nSetTxHead;
	}
	
	public int GetOwnShipTxTail()
	{
		return m_nSetTxTail;
	}
	
	public int GetOwnShipTxLeft()
	{
		return m_nSetTxLeft;
	}
	
	public int GetOwnShipTxRight()
	{
		return m_nSetTxRight;
	}
	
	public String GetRelAisStaticName()
	{
		return m_strAisShipName;
	}
	
	public String GetRelAisStaticCallNo()
	{
		return m_strAisCallCode;
	}
	
	public int GetRelAisStaticTxHead()
	{
		return m_nAisTxHead;
	}
	
	public int GetRelAisStaticTxTail()
	{
		return m_nAisTxTail;
	}
	
	public int GetRelAisStaticTxLeft()
	{
		return m_nAisTxLeft;
	}
	
	public int GetRelAisStaticTxRight()
	{
		return m_nAisTxRight;
	}
	
	/**
	 * The stored byte widens back to int, so a count wrapped by SetGPSPosState is returned
	 * negative.
	 */
	public int GetGpsPosStarNum()
	{
		return m_nStarNum;
	}

	public byte GetGpsPosDGPS()
	{
		  return m_bnDGPS;
	}
	
	public byte GetGpsPosPos()
	{
		 return m_bnPos;
	}

	/**
	 * Branch pattern shared by the combined getters: type 1 reads the AIS field, and type 0 or any
	 * other value reads the GPS field.
	 */
	public double GetShipPosLong()
	{
		if(m_nPosType==0)
			return m_fGpsLong;
		else if(m_nPosType==1)
			return m_fAisLong;
		else
			return m_fGpsLong;
	}
	
	public double GetShipPosLat()
	{
		if(m_nPosType==0)
			return m_fGpsLat;
		else if(m_nPosType==1)
			return m_fAisLat;
		else
		return m_fGpsLat;
	}
	
	public double GetShipPosCourse()
	{
		if(m_nPosType==0)
			return m_fGpsCourse;
		else if(m_nPosType==1)
			return m_fAisCourse;
		else
	       return m_fGpsCourse;
	}
	
	public double GetShipPosSpeed()
	{
		if(m_nPosType==0)
			return m_fGpsSpeed;
		else if(m_nPosType==1)
			return m_fAisSpeed;
		else
          return m_fGpsSpeed;
	}
	
	public COleDateTime GetShipPosTime()
	{
		if(m_nPosType==0)
			return m_dteGpsTime;
		else if(m_nPosType==1)
			return m_dteAisTime;
		else
       return m_dteGpsTime;
	}
	
	/**
	 * Same branches as GetShipPosLong, so both methods always give the same result. The same holds
	 * for GetShipLat and GetShipPosLat, and for GetShipTime and GetShipPosTime.
	 */
	public double GetShipLong()
	{
		if(m_nPosType==0)
			return m_fGpsLong;
		else if(m_nPosType==1)
			return m_fAisLong;
		else
          return m_fGpsLong;
	}
	
	public double GetShipLat()
	{
		if(m_nPosType==0)
			return m_fGpsLat;
		else if(m_nPosType==1)
			return m_fAisLat;
		else
       return m_fGpsLat;
	}
	
	public COleDateTime GetShipTime()
	{
		if(m_nPosType==0)
			return m_dteGpsTime;
		else if(m_nPosType==1)
			return m_dteAisTime;
		else
          return m_dteGpsTime;
	}
	
	public double GetHead()
	{
		return m_fHead;
	}

	public double GetHeadCorrect()
	{
		return m_fHeadCoorrect;
	}
	
	/**
	 * Adds the correction to the heading and subtracts 360 once when the sum reaches 360. For
	 * example, 350 + 20 = 370 becomes 10, and the default correction of 360 with heading 10 gives
	 * 370 and then 10, leaving the heading unchanged. Only one subtraction is done, and sums below
	 * 0 are returned as they are.
	 */
	public double GetUseHead()
	{
		// A heading already at or above 360 is returned without adding the correction.
		if(m_fHead>=360.0)
			return m_fHead;
		
		double fUseHead = m_fHead + m_fHeadCoorrect;
		if(fUseHead>=360.0)
			fUseHead-=360.0;
		
		return fUseHead;
	}

	/**
	 * Unlike the position and Tx getters, a type other than 0 or 1 gives an empty string here
	 * rather than the user-set name. GetShipCallNo follows the same rule.
	 */
	public String GetShipName()
	{
		if(m_nPosType==0)
		   return m_strSetShipName;
		else if(m_nPosType==1)
		   return m_strAisShipName;
		else
	       return "";
	}
	
	public String GetShipCallNo()
	{
		if(m_nPosType==0)
			return m_strSetCallCode;
		else if(m_nPosType==1)
			return m_strAisCallCode;
		else
           return "";
	}
	
	public int GetTxHead()
	{
		if(m_nPosType==0)
			return m_nSetTxHead;
		else if(m_nPosType==1)
			return m_nAisTxHead;
		else
	        return m_nSetTxHead;
	}
	
	public int GetTxTail()
	{
		if(m_nPosType==0)
			return m_nSetTxTail;
		else if(m_nPosType==1)
			return m_nAisTxTail;
		else
           return m_nSetTxTail;
		}
	
	public int GetTxLeft()
	{
		if(m_nPosType==0)
			return m_nSetTxLeft;
		else if(m_nPosType==1)
			return m_nAisTxLeft;
		else
		   return m_nSetTxLeft;
	}
	
	public int GetTxRight()
	{
		if(m_nPosType==0)
			return m_nSetTxRight;
		else if(m_nPosType==1)
		    return m_nAisTxRight;
		else
	       return m_nSetTxRight;
	}
	
	public int GetPosType()
	{
		 return m_nPosType;
	}
	
	public String GetRelationAisTargetId()
	{
		return m_strAisTargetId;
	}
	
	public boolean GetIsRelationAis()
	{
		return m_bRelationAis;
	}
	
	/**
	 * Bounds are strict, so longitude exactly ±180 or latitude exactly ±90 counts as invalid. The
	 * constructor's 181 and 91 fail the same test.
	 */
	public boolean ShipPositionIsAvalid()
	{
		boolean bret = false;
		if(m_nPosType==0)
		{
			bret = ((m_fGpsLong>-180.0) && (m_fGpsLong<180.0) && (m_fGpsLat>-90) && (m_fGpsLat<90));
		}
		else if(m_nPosType==1)
		{
			bret = ((m_fAisLong>-180.0) && (m_fAisLong<180.0) && (m_fAisLat>-90) && (m_fAisLat<90));
		}
		else
		{
		   bret = ((m_fGpsLong>-180.0) && (m_fGpsLong<180.0) && (m_fGpsLat>-90) && (m_fGpsLat<90));
		}
		return bret;
	}
	
	/**
	 * For type 0 with the defaults, 50+250 = 300 and 75+75 = 150, so the result is true. A type
	 * other than 0 or 1 returns false even though GetTxHead and the others fall back to the
	 * user-set values.
	 */
	public boolean ShipStaticParamterIsAvalid()
	{
		if(m_nPosType==0)
		{
			if((m_nSetTxHead+m_nSetTxTail>0) && (m_nSetTxLeft+m_nSetTxRight>0))
				return true;
			else
				return false;
		}
		else if(m_nPosType==1)
		{
			if((m_nAisTxHead+m_nAisTxTail>0) && (m_nAisTxLeft+m_nAisTxRight>0))
				return true;
			else
				return false;
		}
		else
			return false;
	}
	
	public void SetShipSymType(int nSymType)
	{
	   m_nShipSymType = nSymType;
	}
	
	public void SetShipColor(long  ulColor)
	{
	  m_ulShipColor = ulColor;
	}
	
	public int GetShipSymType()
	{
		return m_nShipSymType;
	}
	
	public long  GetShipColor()
	{
		return m_ulShipColor;
	}
	
	public void SetShipVSI(int nVSI)
	{
		m_nShipVSI = nVSI;
	}
	
	public void SetIsShipVSI(boolean bVSI)
	{
	   m_bShipVSI = bVSI;
	}
	
	public void SetShipVRM(int nVRM)
	{
		m_nShipVRM = nVRM;
	}
	
	public void SetVRMOnOFF(boolean bOnOff)
	{
		m_bVRMOnOff = bOnOff;
	}
	
	public void SetVRMStepNum(int nStepNum)
	{
		m_nVRMStepNum = nStepNum;
	}
	
	public void SetVRMOPLoopStep(int nOpLoopStep)
	{
		m_nVRMOpLoopStep = nOpLoopStep;
	}
	
	public void SetVRMOPLoopStepValue(int nOpLoopStepV)
	{
		m_nVRMOpLoopStepV = nOpLoopStepV;
	}
	
	public int GetShipVSI()
	{
		return m_nShipVSI;
	}
	
	public boolean GetIsShipVSI()
	{
		return m_bShipVSI;
	}
	
	public int GetShipVRM()
	{
		return m_nShipVRM;
	}
	
	public boolean GetVRMOnOff()
	{
		return m_bVRMOnOff;
	}
	
	public int GetVRMStepNum()
	{
		return m_nVRMStepNum;
	}
	
	public int GetVRMOPLoopStep()
	{
		return m_nVRMOpLoopStep;
	}
	
	public int GetVRMOPLoopStepValue()
	{
		return m_nVRMOpLoopStepV;
	}

	public void SetRouteName(String strRouteNo)
	{
		m_strRouteNo = strRouteNo;
	}
	
	public void SetXTEDis(double fXTEDis)
	{
		m_fXTEDis = fXTEDis;
	}
	
	public void SetXTEDir(int bnXTEDir)
	{
		m_bnXTEDir = bnXTEDir;
	}
	
	public void SetApprWPDis(double fApprWPDis)
	{
		m_fApprWPDis = fApprWPDis;
	}
	
	public void SetApprWPDir(double fApprWPDir)
	{
		m_fApprWPDir = fApprWPDir;
	}
	
	public void SetPlanCourse(double fLegCourse)
	{
		m_fLegCourse = fLegCourse;
	}
	
	public void SetNextLegDis(double fLegDis)
	{
		m_fNextLegDis = fLegDis;
	}
	
	public void SetCurrWayPointNum(int nWPNo)
	{
		m_nCurrentWPNo = nWPNo;
	}
	
	public void SetIsPassWayPoint(boolean bPassWP)
	{
		m_bIsPassWP = bPassWP;
	}
	
	public void SetIsFinishRoute(boolean bFinish)
	{
		m_bIsFinish = bFinish;
	}

	public String GetRouteNo()
	{
		return m_strRouteNo;
	}
	
	public double GetXTEDis()
	{
		return m_fXTEDis;
	}
	
	public int GetXTEDir()
	{
		return m_bnXTEDir;
	}
	
	public double GetApprWPDis()
	{
		return m_fApprWPDis;
	}
	
	public double GetApprWPDir()
	{
		return m_fApprWPDir;
	}
	
	public double GetPlanCourse()
	{
		return m_fLegCourse;
	}
	
	public double GetNextLegDis()
	{
		return m_fNextLegDis;
	}
	
	public int GetCurrWayPointNum()
	{
		return m_nCurrentWPNo;
	}
	
	public boolean GetIsPassWayPoint()
	{
		return m_bIsPassWP;
	}
	
	public boolean GetIsFinishRoute()
	{ 
		return m_bIsFinish;
	}
	
	
	public void SetIsXTEAlarm(boolean bAlarm)
	{
		m_bIsXTEAlarm = bAlarm;
	}
	
	public void SetIsXTEAlmLog(boolean bAlmLog)
	{
		m_bIsXTEAlmLog = bAlmLog;
	}
	public void SetIsXTEAlmAck(boolean bAlmAck){
		m_bIsXTEAlmAck = bAlmAck;
	}

	/**
	 * Increments and saturates at 100000. The approach, CPA and loss counters cap at 10000
	 * instead. Calling it at the cap returns the cap again.
	 */
	public int XTEAlarmTimeoutAdd()
	{
		m_nXTEAlmTout++;
		if(m_nXTEAlmTout>=100000)
			m_nXTEAlmTout = 100000;
		return m_nXTEAlmTout;
	}
	
	/**
	 * Only the counter is reset. The alarm, log and acknowledge flags keep their values until
	 * their setters are called.
	 */
	public void XTEAlarmTimeoutRst()
	{
		m_nXTEAlmTout = 0;
	}
	
	public boolean GetIsXTEAlarm()
	{
		return m_bIsXTEAlarm;
	}
	
	public boolean GetIsXTEAlmLog()
	{
		return m_bIsXTEAlmLog;
	}
	public boolean GetIsXTEAlmAck()
	{
		return m_bIsXTEAlmAck;
	}
	public int GetXTEAlarmTimeout()
	{
		return m_nXTEAlmTout;
	}
	
	public void SetIsApprAlarm(boolean bAlarm)
	{
		m_bIsApprAlarm = bAlarm;
	}
	
	public void SetIsApprAlmLog(boolean bLog)
	{
		m_bIsApprAlmLog = bLog;
	}
	
	public void SetIsApprAlmAck(boolean bAck)
	{
		m_bIsApprAlmAck = bAck;
	}
	
	public int ApprAlarmTimeoutAdd()
	{
		m_nApprAlmTout++;
		if(m_nApprAlmTout>=10000)
			m_nApprAlmTout = 10000;
		return m_nApprAlmTout;
	}

	public void ApprAlarmTimeoutRst()
	{
		m_nApprAlmTout = 0;
	}
	
	public boolean GetIsApprAlarm()
	{
		return m_bIsApprAlarm;
	}
	
	public boolean GetIsApprAlmLog()
	{
		return m_bIsApprAlmLog;
	}
	
	public boolean GetIsApprAlmAck()
	{
		return m_bIsApprAlmAck;
	}

	public int GetApprAlarmTimeout()
	{
		return m_nApprAlmTout;
	}
	
	/**
	 * Skips ids already present, so the list holds each id once when it is filled only through
	 * this method. A null id is stored at most once too, since Objects.equals matches null to
	 * null.
	 */
	public void AddCPADangerTargetId(String strId)
	{
		 if(IsExistCPADangerTargetId(strId))
			 return;

		 m_lCPATargetIds.add(strId);
	}
	
	/**
	 * Linear scan using Objects.equals, so a null argument matches a stored null and no exception
	 * is thrown.
	 */
	public boolean IsExistCPADangerTargetId(String strId)
	{
		int nCount = m_lCPATargetIds.size();
		int i=0;
		for(i=0;i<nCount;i++)
		  if(Objects.equals(m_lCPATargetIds.get(i), strId))
			  return true;
		return false;
	}

	/**
	 * Removes the first match and stops. Because AddCPADangerTargetId prevents duplicates, that is
	 * the only copy unless the list was changed directly.
	 */
	public void RemoveCPADangerTargetId(String strId)
	{
		int i=0;
		for(i=0;i<m_lCPATargetIds.size();i++)
		{
			if(Objects.equals(m_lCPATargetIds.get(i), strId))
			{
				m_lCPATargetIds.remove(i);
				return;
			}
		 }
	}
	/**
	 * Reflects only the id list; the CPA alarm flags are not consulted.
	 */
	public boolean  CPADangerIdsIsEmpty()
	{
		if(m_lCPATargetIds.size()==0)
			return true;
		else
			return false;
	}

	
	public void SetIsCPAAlarm(boolean bAlarm)
	{
		m_bIsCPAAlarm = bAlarm;
	}
	
	public void SetIsCPAAlarmLog(boolean bLog)
	{
		m_bIsCPAAlmLog = bLog;
	}
	
	public void SetIsCPAAlarmAck(boolean bAck)
	{
		m_bIsCPAAlmAck = bAck;
	}
	/**
	 * Same saturating pattern as the other alarm counters, capped at 10000.
	 */
	public int CPAAlarmTimeoutAdd()
	{
		m_nCPAAlarmTout++;
		if(m_nCPAAlarmTout>=10000)
			m_nCPAAlarmTout = 10000;
		return m_nCPAAlarmTout;
	}
	
	public void CPAAlarmTimeoutRst()
	{
		m_nCPAAlarmTout = 0;
	}

	
	public boolean GetIsCPAAlarm()
	{
		return m_bIsCPAAlarm;
	}
	
	public boolean GetIsCPAAlarmLog()
	{
		return m_bIsCPAAlmLog;
	}
	
	public boolean GetIsCPAAlarmAck()
	{
		return m_bIsCPAAlmAck;
	}
	public int GetCPAAlarmTimeout()
	{
		return m_nCPAAlarmTout;
	}

	/**
	 * Uses > rather than >=, but the cap is still 10000: at 10000 an increment gives 10001, which
	 * is clamped back to 10000.
	 */
	public int LoseTimeoutCounterAdd()
	{
		m_nLoseToutCounter++;
		if(m_nLoseToutCounter>10000) {
			m_nLoseToutCounter = 10000;
		}
		return m_nLoseToutCounter;
	}
	
	public void LoseTimeoutCounterRst()
	{
		m_nLoseToutCounter = 0;
	}
	
	/**
	 * Accepts any value, including one above the cap. For example, setting 20000 and then calling
	 * LoseTimeoutCounterAdd gives 20001, which is clamped to 10000.
	 */
	public void SetLoseTimeoutCounter(int nTout)
	{
		m_nLoseToutCounter = nTout;
	}
	
	public int GetLoseTimeoutCounter()
	{
		return m_nLoseToutCounter;
	}
	/**
	 * The loss alarm flag also feeds IsNeedUseAisPosData, so setting it to true makes that method
	 * return true even for position type 0.
	 */
	public void SetIsLoseAlarm(boolean bAlarm)
	{
		m_bIsLoseAlarm = bAlarm;
	}

	public void SetIsLoseAlmLog(boolean bLog)
	{
		m_bIsLoseAlmLog = bLog;
	}

	public void SetIsLoseAlmAck(boolean bAck)
	{
		m_bIsLoseAlmAck = bAck;
	}
	
	/**
	 * Separate from the loss timeout counter. Resetting one with its Rst method leaves the other
	 * untouched.
	 */
	public int LoseAlarmTimeoutAdd()
	{
		m_nLoseAlmTout++;
		if(m_nLoseAlmTout>=10000)
			m_nLoseAlmTout = 10000;
		return m_nLoseAlmTout;
	}
	
	public void LoseAlarmTimeoutRst()
	{
		m_nLoseAlmTout = 0;
	}
	
	public boolean GetIsLoseAlarm()
	{
		return m_bIsLoseAlarm;
	}
	
	public boolean GetIsLoseAlmLog()
	{
		return m_bIsLoseAlmLog;
	}
	
	public boolean GetIsLoseAlmAck()
	{
		return m_bIsLoseAlmAck;
	}
	
	public int GetLoseAlarmTimeout()
	{
		return m_nLoseAlmTout;
	}
}
