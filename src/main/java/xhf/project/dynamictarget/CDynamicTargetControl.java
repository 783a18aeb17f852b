/*
 * Keeps the own ship and a list of AIS targets up to date from GPS and AIS reports, and after each
 * update runs chart follow-up, CPA alarm checks and plan-route monitoring. Each position setter
 * finds or creates the matching target, resets its lose counter and sets its state to 0. It then
 * either runs the full own-ship chain (chart reset, CPA pass over all targets, route check) or
 * re-checks CPA for that one target only. xhfTargetTimeoutMonitor must be called periodically; it
 * ages the own ship and every target through lost (1) and gone (3) states. The selected target id
 * and its list index are shared state that the setters, selection methods and the monitor keep in
 * step.
 */
package xhf.project.dynamictarget;

import android.graphics.Point;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

import xhf.project.chartcore.ChartCoreView;
import xhf.project.chartcorejni.CPoint;
import xhf.project.chartcorejni.CRect;
import xhf.project.chartcorejni.POINT;
import xhf.project.chartcorejni.stDPOINT;
import xhf.project.datamanage.CAisDynaData;
import xhf.project.datamanage.CAisStaticData;
import xhf.project.datamanage.CShipPosData;
import xhf.project.utilitytool.COleDateTime;

public class CDynamicTargetControl {

	/**
	 * Single own-ship object for the life of this controller; every own-ship setter and the CPA
	 * and chart code read it, and GetPilotShip hands the same instance to callers.
	 */
	private CPilotShip m_obPilotShip;
	/**
	 * Targets in arrival order, or distance order when added through
	 * SortAddAisTargetByToOwnShipDis; only ClearAisTargets removes entries, so lost and gone
	 * targets stay in the list.
	 */
	private List<CAisTarget> m_vecAisTargetList;

	/**
	 * Empty string means no target is selected; the first target reported while it is empty
	 * becomes the selection.
	 */
	private String m_strAisTgSelectId;
	/**
	 * Must equal the list position of m_strAisTgSelectId, or -1 after a clear or when the selected
	 * target is timed out.
	 */
	private int m_nAisTgSelectIdx;
	/**
	 * Counted in calls to xhfTargetTimeoutMonitor: own-ship GPS fixes older than this many ticks
	 * raise the lose alarm.
	 */
	private int m_nGpsPosTimeoutSet;
	/**
	 * Tick count after which an AIS target (or the own ship on AIS position) is lost; twice this
	 * value marks a target as gone.
	 */
	private int m_nAisPosTimeoutSet;

	/**
	 * When true, ChartAutoResetByShip keeps the chart centered on the own ship.
	 */
	private boolean m_bAutoShipCenter;
	private boolean m_bLookAheadDisCL;
	/**
	 * Change flags are set true by the update methods and only cleared through their setters, so a
	 * consumer must reset them after reading.
	 */
	private boolean m_bIsPilotShipChanage;

	private boolean m_bIsAisTargetChanage;

	/**
	 * Alarm thresholds: a target alarms when its DCPA lies in 0..3.0 and its TCPA in 0..18.0 at
	 * the same time.
	 */
	private double m_fDCPACheckValue;
	private double m_fTCPACheckValue;

	/**
	 * Static, so it is shared by every controller instance; its default is 0.
	 */
	public static int g_nSystemRunMode;

	private int m_nGpsInterval;

	/**
	 * Index starts at 0 while the selected id is empty; the first target report replaces both.
	 */
	public CDynamicTargetControl() {
		m_obPilotShip = new CPilotShip();
		m_vecAisTargetList = new ArrayList<CAisTarget>();
		m_strAisTgSelectId = "";
		m_nAisTgSelectIdx = 0;
		m_nGpsPosTimeoutSet = 10;
		m_nAisPosTimeoutSet = 180;
		m_bAutoShipCenter = true;
		m_bLookAheadDisCL = false;
		m_bIsPilotShipChanage = false;
		m_bIsAisTargetChanage = false;
		m_fDCPACheckValue = 3.0;
		m_fTCPACheckValue = 18.0;
		m_nGpsInterval = 0;
	}

	/**
	 * Returns 1 when the fix is applied and 0 when the coordinates are rejected before any state
	 * is touched.
	 */
	public int SetPilotShipPositionInfo(double fLong, double fLat,
			double fCourse, double fSpeed, COleDateTime oleTime, byte bnPosValid) {
		int nRetState = 1;

		// Only upper bounds are checked: longitude 180 or latitude 91 is rejected, while any
		// negative value, such as -200, passes.
		if ((fLong >= 180) || (fLat >= 91))
			return 0;

		// Validity is stored before the position so the own ship sees the fix and its validity
		// flag together.
		m_obPilotShip.SetGPSPosvalid(bnPosValid);
		m_obPilotShip.SetGPSPosInfo(fLong, fLat, fCourse, fSpeed, oleTime);

		// Resetting the lose counter here is what keeps xhfTargetTimeoutMonitor from raising the
		// lose alarm while fixes keep arriving.
		m_obPilotShip.SetTargetState(0);
		m_obPilotShip.LoseTimeoutCounterRst();

		// Position type 0 makes the timeout monitor compare against the GPS timeout (default 10
		// ticks) instead of the AIS one.
		m_obPilotShip.SetPosType(0);
		m_obPilotShip.LoseAlarmTimeoutRst();

		m_nGpsInterval++;
		// A new fix ends an active lose alarm; ack and log flags are cleared with it so a later
		// loss starts fresh.
		if (m_obPilotShip.GetIsLoseAlarm() == true) {
			m_obPilotShip.SetIsLoseAlarm(false);
			m_obPilotShip.SetIsLoseAlmAck(false);
			m_obPilotShip.SetIsLoseAlmLog(false);
		}

		// Sets the device wall clock to the fix time, then the chart is moved, CPA alarms are
		// re-evaluated against the new position, and the plan route is checked, in that order.
		SystemTimeSyncGPSTime(oleTime);
        //自动加载地图区域调用
        ChartAutoResetByShip();	

		// 第一步：检测与本船CPA报警，设置报警等级
		CPAMonPrevAlarmCalculate();
		// 第二步：检测与计划航线的相对关系，如偏航和即将转向
		ChartCoreView.m_planRouteManage.PlanRouteMonCalculate();

		// 更新状态
		CShipPosData stData = new CShipPosData();
		stData.fLong = fLong;
		stData.fLat = fLat;
		stData.fCourse = fCourse;
		stData.fSpeed = fSpeed;
		stData.fHead = m_obPilotShip.GetHead();

		stData.bnStarNum = m_obPilotShip.GetGpsPosStarNum();
		stData.bnDGPS = m_obPilotShip.GetGpsPosDGPS();
		stData.bnPos = m_obPilotShip.GetGpsPosPos();
		stData.nPosType = m_obPilotShip.GetPosType();
		stData.oleGpsTime = oleTime;
		stData.strRoute = m_obPilotShip.GetRouteNo();
		stData.fXTE = m_obPilotShip.GetXTEDis();
		stData.fAWP = m_obPilotShip.GetApprWPDis();
		stData.oleRcvTime = COleDateTime.GetCurrentTime();

		// Tells the display side that own-ship data changed; nothing in this class clears it.
		SetIsPilotShipChanage(true);
		return nRetState;
	}

	/**
	 * Applies an AIS-derived own-ship position only when the position type is 'A' and the own ship
	 * asks for AIS data; both gates return 1 with no change.
	 */
	public int SetAISPilotShipPositionInfo(double fLong, double fLat,
			double fCourse, double fSpeed, COleDateTime oleTime, byte bnPosType) {
		int nRetState = 1;
		// Same coordinate bounds as SetPilotShipPositionInfo; only here does the method return 0.
		if ((fLong >= 180) || (fLat >= 91))
			return 0;

		if (bnPosType != 'A') {
			return nRetState;
		}

		if (m_obPilotShip.IsNeedUseAisPosData() == false) {
			return nRetState;
		}

		// The 'A' type byte is also stored as the GPS validity value.
		m_obPilotShip.SetAISPosInfo(fLong, fLat, fCourse, fSpeed, oleTime);
		m_obPilotShip.SetGPSPosvalid(bnPosType);

		// Position type 1 switches the timeout monitor to the AIS timeout (default 180 ticks).
		m_obPilotShip.SetPosType(1);
		m_obPilotShip.SetTargetState(0);
		m_obPilotShip.LoseTimeoutCounterRst();

		m_obPilotShip.LoseAlarmTimeoutRst();
		// Unlike the GPS path, clearing the alarm here leaves the log flag set true.
		if (m_obPilotShip.GetIsLoseAlarm() == true) {
			m_obPilotShip.SetIsLoseAlarm(false);
			m_obPilotShip.SetIsLoseAlmAck(false);
			m_obPilotShip.SetIsLoseAlmLog(true); // 失去报警
		}

       //自动加载地图区域调用
       ChartAutoResetByShip();
    
		// 第一步：检测与本船CPA报警，设置报警等级
		CPAMonPrevAlarmCalculate();
		// 第二步：检测与计划航线的相对关系，如偏航和即将转向
		ChartCoreView.m_planRouteManage.PlanRouteMonCalculate();

		// 更新状态
		CShipPosData stData = new CShipPosData();
		stData.fLong = fLong;
		stData.fLat = fLat;
		stData.fCourse = fCourse;
		stData.fSpeed = fSpeed;
		stData.fHead = m_obPilotShip.GetHead();

		stData.bnStarNum = m_obPilotShip.GetGpsPosStarNum();
		stData.bnDGPS = m_obPilotShip.GetGpsPosDGPS();
		stData.bnPos = m_obPilotShip.GetGpsPosPos();
		stData.nPosType = m_obPilotShip.GetPosType();
		stData.oleGpsTime = oleTime;
		stData.strRoute = m_obPilotShip.GetRouteNo();
		stData.fXTE = m_obPilotShip.GetXTEDis();
		stData.fAWP = m_obPilotShip.GetApprWPDis();
		stData.oleRcvTime = COleDateTime.GetCurrentTime();

		SetIsPilotShipChanage(true);
		return nRetState;
	}

	/**
	 * Stores own-ship name, call sign and antenna offsets; returns 2 in both branches.
	 */
	public int SetPilotShipParamterInfo(String strShipName,
			String strCallNo, int nTxHead, int nTxTail,
			int nTxLeft, int nTxRight) {
		int nRetState = 2;


		m_obPilotShip.SetOwnShipStaticParamter(strShipName, strCallNo, nTxHead,
				nTxTail, nTxLeft, nTxRight);

		// run mode 1 does not flag the ship as changed
		if (g_nSystemRunMode == 1) {
			return nRetState;
		}

		SetIsPilotShipChanage(true);
		return nRetState;
	}

	public String GetPilotShipName() {
		return m_obPilotShip.GetOwnShipName();
	}

	public String GetPilotShipCallNo() {
		return m_obPilotShip.GetOwnShipCallNo();
	}

	public int GetPilotShipTxHead() {
		return m_obPilotShip.GetOwnShipTxHead();
	}

	public int GetPilotShipTxLeft() {
		return m_obPilotShip.GetOwnShipTxLeft();
	}

	/**
	 * Beam is the sum of the left and right antenna offsets, e.g. 6 + 8 gives 14.
	 */
	public int GetPilotShipWidth() {
		return m_obPilotShip.GetOwnShipTxLeft()
				+ m_obPilotShip.GetOwnShipTxRight();
	}

	/**
	 * Length is head plus tail offset, e.g. 100 + 20 gives 120.
	 */
	public int GetPilotShipLength() {
		return m_obPilotShip.GetOwnShipTxHead()
				+ m_obPilotShip.GetOwnShipTxTail();
	}

	/**
	 * The three overloads only forward to the own ship; they always return 1 and do not set the
	 * change flag.
	 */
	public int SetPilotShipPosStateInfo(byte nStarNum, byte nDGPS,
			byte nPos) {
		int nRetState = 1;
		m_obPilotShip.SetGPSPosState(nStarNum, nDGPS, nPos);
		return nRetState;
	}

	public int SetPilotShipPosStateInfo(byte nStarNum, byte nDGPS) {
		int nRetState = 1;
		m_obPilotShip.SetGPSPosState(nStarNum, nDGPS);
		return nRetState;
	}

	public int SetPilotShipPosStateInfo(byte bnPosValid) {
		int nRetState = 1;
		m_obPilotShip.SetGPSPosvalid(bnPosValid);
		return nRetState;
	}

	/**
	 * Heading and its correction both mark the own ship as changed so the display redraws.
	 */
	public void SetPilotShipHead(double fHead) {
		m_obPilotShip.SetHead(fHead);
		SetIsPilotShipChanage(true);
	}

	public double GetPilotShipHead() {
		return m_obPilotShip.GetHead();
	}

	public void SetHeadCoorrect(double fHeadCoorrect) {
		m_obPilotShip.SetHeadCorrect(fHeadCoorrect);
		SetIsPilotShipChanage(true);
	}

	public double GetHeadCoorrect() {
		return m_obPilotShip.GetHeadCorrect();
	}

	/**
	 * Handles a dynamic AIS report from another vessel, keyed by MMSI as a decimal string, and
	 * returns 4.
	 */
	public int SetAisDynamicInfo(long ulMMSI, byte ucRaim, int nPreces,
			double fLong, double fLat, float fSog, float fCourse, short nHight,
			float fHead, double fRot, int nSailState, COleDateTime obtime) {
		String strTargetId = Long.toString(ulMMSI);

		// 检测AIS目标是否存在
		CAisTarget pAisTarget = GetAisTargetByTargetId(strTargetId);
		// Unknown MMSIs are added with type 1; an existing target keeps whatever type it was
		// created with.
		if (pAisTarget == null) {
			pAisTarget = new CAisTarget();
			pAisTarget.SetTargetId(strTargetId);
			pAisTarget.SetTargetType(1);

			m_vecAisTargetList.add(pAisTarget);
		}

		// 如果AIS目标ID为空，则填入当前ID，并设为选择状态
		if (m_strAisTgSelectId.isEmpty()) {
			m_strAisTgSelectId = strTargetId;
			pAisTarget.SetIsSelect(true);
			// Index is looked up after the add, so for a brand-new first target it is its new list
			// position.
			m_nAisTgSelectIdx = GetAisTargetIndex(m_strAisTgSelectId);
		}

		// 设置目标状态及参数
		pAisTarget.SetTargetState(0);
		// State 0 plus the counter reset revives a lost or gone target on its next report.
		pAisTarget.SetAisDynamicInfo(ulMMSI, ucRaim, nPreces, fLong, fLat,
				fSog, fCourse, nHight, fHead, fRot, nSailState, obtime);
		pAisTarget.LoseTimeoutCounterRst();

		// 检测此AIS目标是否为本船选择应用的目标
		boolean bRelAisInfo = false;
		// When the own ship is linked to this MMSI, the report also becomes the own ship's heading
		// and AIS position.
		String strRelId = m_obPilotShip.GetRelationAisTargetId();
		if (m_obPilotShip.GetIsRelationAis() == true) {
			if (strRelId.compareTo(strTargetId) == 0) {
				m_obPilotShip.SetHead(fHead);
				m_obPilotShip.SetAISPosInfo(fLong, fLat, fCourse, fSog, obtime);
				bRelAisInfo = true;
			}
		}

		// Full own-ship chain only when the report is the linked vessel and AIS position data is
		// in use; otherwise only this target's CPA is checked, and for the linked vessel that
		// check returns at once because its id matches.
		if ((bRelAisInfo == true)
				&& (m_obPilotShip.IsNeedUseAisPosData() == true)) {
			m_obPilotShip.SetPosType(1);
			m_obPilotShip.SetTargetState(0);
			m_obPilotShip.LoseAlarmTimeoutRst();
			if (m_obPilotShip.GetIsLoseAlarm() == true) {
				m_obPilotShip.SetIsLoseAlarm(false);
				m_obPilotShip.SetIsLoseAlmAck(false);
				m_obPilotShip.SetIsLoseAlmLog(true); // 失去报警
			}

			// 载入到电子海图
			ChartAutoResetByShip();
	 
			// 检测与本船CPA报警，设置报警等级
			CPAMonPrevAlarmCalculate();
			// 检测与计划航线的相对关系，如偏航和即将转向
			ChartCoreView.m_planRouteManage.PlanRouteMonCalculate();
		} else {
			// 更新AIS目标与本船的CPA报警状态
			CPAMonPrevAlarmCalculate(pAisTarget);
		}

		// Set on every report, so the display treats any dynamic update as a change.
		SetIsAisTargetChanage(true);


		CAisDynaData stData = new CAisDynaData();
		stData.ulMMSI = ulMMSI;
		stData.oleTime = obtime;
		stData.unSailState = nSailState;
		stData.fROT = fRot;
		stData.fSog = fSog;
		stData.fCog = fCourse;
		stData.fHead = fHead;
		stData.fLong = fLong;
		stData.fLat = fLat;
		stData.fPosPrecise = nPreces;
		stData.cRAIM = ucRaim;
		stData.bOwnShipAis = 0;
		stData.oleRcvTime = COleDateTime.GetCurrentTime();
		stData.szShipName = pAisTarget.GetShipName();
		stData.szCallSign = pAisTarget.GetShipCallNo();


		return 4;
	}

	/**
	 * Handles a static AIS report (identity, dimensions, voyage data) and returns 6; it does not
	 * run CPA or chart updates.
	 */
	public int SetAisStaticInfo(long ulMMSI, long IMO, String strCallno,
			String strShipName, int nTxHead, int nTxTail, int nTxLeft,
			int nTxRight, int nPosSysType, float fSeaGauge, int nShipType,
			String strDestion, COleDateTime oleETA, byte ucDTE) {
		String strTargetId = Long.toString(ulMMSI);

		// 检测AIS目标是否存在
		CAisTarget pAisTarget = GetAisTargetByTargetId(strTargetId);
		// Static data alone can create a target, so a target may exist with no position yet.
		if (pAisTarget == null) {
			pAisTarget = new CAisTarget();
			pAisTarget.SetTargetId(strTargetId);
			pAisTarget.SetTargetType(1);

			m_vecAisTargetList.add(pAisTarget); // 加入目标列表
		}

		// 如果AIS目标ID为空，则填入当前ID，并设为选择状态
		if (m_strAisTgSelectId.isEmpty()) {
			m_strAisTgSelectId = strTargetId;
			pAisTarget.SetIsSelect(true);
			m_nAisTgSelectIdx = GetAisTargetIndex(m_strAisTgSelectId);
		}

		// 设置目标状态及参数
		pAisTarget.SetTargetState(0);

		// 更新AIS目标静态数据
		pAisTarget.SetAisStaticInfo(ulMMSI, IMO, strCallno, strShipName,
				nTxHead, nTxTail, nTxLeft, nTxRight, nPosSysType, fSeaGauge,
				nShipType, strDestion, oleETA, ucDTE);

		// 检测此AIS目标是否为本船选择应用的目标
		String strRelId = m_obPilotShip.GetRelationAisTargetId();
		// A static report for the linked vessel also copies its name, call sign and offsets onto
		// the own ship.
		if (m_obPilotShip.GetIsRelationAis() == true) {
			if (strRelId.compareTo(strTargetId) == 0) {
				m_obPilotShip.SetRelAisStaticParamter(strShipName, strCallno,
						nTxHead, nTxTail, nTxLeft, nTxRight);
			}
		}

		SetIsAisTargetChanage(true);

		CAisStaticData stData = new CAisStaticData();
		stData.ulMMSI = ulMMSI;
		stData.oleTime = COleDateTime.GetCurrentTime();
		stData.ulIMO = IMO;
		stData.szCallSign = strCallno;
		stData.szName = strShipName;
		stData.nShipType = nShipType;
		stData.nDisHead = nTxHead;
		stData.nDisTail = nTxTail;
		stData.nDisLeft = nTxLeft;
		stData.nDisRight = nTxRight;
		stData.nPosSys = nPosSysType;
		stData.oleETA = oleETA;
		stData.szDestination = strDestion;
		stData.fSeaGauge = fSeaGauge;
		stData.bnDTE = ucDTE;
		stData.bOwnShipAis = 0;


		return 6;
	}

	/**
	 * Handles the own vessel's dynamic AIS report: it is stored as a target and also binds the own
	 * ship to this MMSI, replacing any earlier link.
	 */
	public int SetOwnAisDynamicInfo(long ulMMSI, byte ucRaim, int nPreces,
			double fLong, double fLat, float fSog, float fCourse, short nHight,
			float fHead, double fRot, int nSailState, COleDateTime obtime) {
		String strTargetId = Long.toString(ulMMSI);

		// 检测AIS目标是否存在
		CAisTarget pAisTarget = GetAisTargetByTargetId(strTargetId);
		if (pAisTarget == null) {
			pAisTarget = new CAisTarget();
			pAisTarget.SetTargetId(strTargetId);
			pAisTarget.SetTargetType(1);

			m_vecAisTargetList.add(pAisTarget);
		}

		// 如果AIS目标ID为空，则填入当前ID，并设为选择状态
		if (m_strAisTgSelectId.isEmpty()) {
			m_strAisTgSelectId = strTargetId;
			pAisTarget.SetIsSelect(true);
			m_nAisTgSelectIdx = GetAisTargetIndex(m_strAisTgSelectId);
		}

		// 设置AIS目标动态信息
		pAisTarget.SetTargetState(0);
		pAisTarget.SetAisDynamicInfo(ulMMSI, ucRaim, nPreces, fLong, fLat,
				fSog, fCourse, nHight, fHead, fRot, nSailState, obtime);
		pAisTarget.LoseTimeoutCounterRst();

		// 检测此AIS目标是否为本船应用的目标ID
		m_obPilotShip.SetRelationAisTargetId(strTargetId);
		// After this, CPAMonPrevAlarmCalculate skips this target because its id equals the
		// relation id.
		m_obPilotShip.SetIsRelationAis(true);
		
		//本船动态信息
		m_obPilotShip.SetHead(fHead);
		// Heading and AIS position are copied before the check below, so they are stored even when
		// AIS position data is not in use.
		m_obPilotShip.SetAISPosInfo(fLong, fLat, fCourse, fSog, obtime);
		
		// Same branching as SetAisDynamicInfo, but with no relation test since the link was just
		// set.
		if (m_obPilotShip.IsNeedUseAisPosData() == true) {
			// 有AIS位置数据
			m_obPilotShip.SetPosType(1);
			m_obPilotShip.SetTargetState(0);
			m_obPilotShip.LoseAlarmTimeoutRst();
			if (m_obPilotShip.GetIsLoseAlarm() == true) {
				m_obPilotShip.SetIsLoseAlarm(false);
				m_obPilotShip.SetIsLoseAlmAck(false);
				m_obPilotShip.SetIsLoseAlmLog(true); // 失去报警
			}

			// 载入到电子海图
			ChartAutoResetByShip();

			// 检测与本船CPA报警，设置报警等级
			CPAMonPrevAlarmCalculate();
			// 检测与计划航线的相对关系，如偏航和即将转向
			ChartCoreView.m_planRouteManage.PlanRouteMonCalculate();
		} else {
			// 更新AIS目标与本船的CPA报警状态
			CPAMonPrevAlarmCalculate(pAisTarget);
		}

		SetIsAisTargetChanage(true);

		CAisDynaData stData = new CAisDynaData();
		stData.ulMMSI = ulMMSI;
		stData.oleTime = obtime;
		stData.unSailState = nSailState;
		stData.fROT = fRot;
		stData.fSog = fSog;
		stData.fCog = fCourse;
		stData.fHead = fHead;
		stData.fLong = fLong;
		stData.fLat = fLat;
		stData.fPosPrecise = nPreces;
		stData.cRAIM = ucRaim;
		stData.bOwnShipAis = 1;
		stData.oleRcvTime = COleDateTime.GetCurrentTime();
		stData.szShipName = pAisTarget.GetShipName();
		stData.szCallSign = pAisTarget.GetShipCallNo();
		stData.szUseRoute = m_obPilotShip.GetRouteNo();


		return 4;
	}

	/**
	 * Own-vessel static report: updates the target, binds the own ship to this MMSI and copies
	 * name, call sign and offsets; returns 6.
	 */
	public int SetOwnAisStaticInfo(long ulMMSI, long IMO, String strCallno,
			String strShipName, int nTxHead, int nTxTail, int nTxLeft,
			int nTxRight, int nPosSysType, float fSeaGauge, int nShipType,
			String strDestion, COleDateTime oleETA, byte ucDTE) {
		String strTargetId = Long.toString(ulMMSI);

		// 检测AIS目标是否存在
		CAisTarget pAisTarget = GetAisTargetByTargetId(strTargetId);
		if (pAisTarget == null) {
			pAisTarget = new CAisTarget();
			pAisTarget.SetTargetId(strTargetId);
			pAisTarget.SetTargetType(1);

			m_vecAisTargetList.add(pAisTarget);
		}

		// 如果AIS目标ID为空，则填入当前ID，并设为选择状态
		if (m_strAisTgSelectId.isEmpty()) {
			m_strAisTgSelectId = strTargetId;
			pAisTarget.SetIsSelect(true);
			m_nAisTgSelectIdx = GetAisTargetIndex(m_strAisTgSelectId);
		}

		// 设置目标状态及参数
		pAisTarget.SetTargetState(0);
		// 更新AIS目标静态数据
		pAisTarget.SetAisStaticInfo(ulMMSI, IMO, strCallno, strShipName,
				nTxHead, nTxTail, nTxLeft, nTxRight, nPosSysType, fSeaGauge,
				nShipType, strDestion, oleETA, ucDTE);

		// 检测此AIS目标是否为本船应用的目标
		m_obPilotShip.SetRelationAisTargetId(strTargetId);
		m_obPilotShip.SetIsRelationAis(true);

		m_obPilotShip.SetRelAisStaticParamter(strShipName, strCallno, nTxHead,
				nTxTail, nTxLeft, nTxRight);

		SetIsAisTargetChanage(true);

		CAisStaticData stData = new CAisStaticData();
		stData.ulMMSI = ulMMSI;
		stData.oleTime = COleDateTime.GetCurrentTime();
		stData.ulIMO = IMO;
		stData.szCallSign = strCallno;
		stData.szName = strShipName;
		stData.nShipType = nShipType;
		stData.nDisHead = nTxHead;
		stData.nDisTail = nTxTail;
		stData.nDisLeft = nTxLeft;
		stData.nDisRight = nTxRight;
		stData.nPosSys = nPosSysType;
		stData.oleETA = oleETA;
		stData.szDestination = strDestion;
		stData.fSeaGauge = fSeaGauge;
		stData.bnDTE = ucDTE;
		stData.bOwnShipAis = 1;


		return 6;
	}


	/**
	 * Handles a position report that carries no height, rate of turn or navigation status; fixed
	 * values fill those fields.
	 */
	public int SetBAisPositionInfo(long ulMMSI, byte ucRaim, int nPreces,
			double fLong, double fLat, double fSog, double fCourse,
			double fHead, COleDateTime obtime) {

		// 取出目标ID及数据

		String strTargetId = Long.toString(ulMMSI);

		// 检测AIS目标是否存在
		CAisTarget pAisTarget = GetAisTargetByTargetId(strTargetId);
		if (pAisTarget == null) {
			pAisTarget = new CAisTarget();
			pAisTarget.SetTargetId(strTargetId);
			pAisTarget.SetTargetType(0); // B类AIS目标

			m_vecAisTargetList.add(pAisTarget);
		}

		// 如果AIS目标ID为空，则填入当前ID，并设为选择状态
		if (m_strAisTgSelectId.isEmpty()) {
			m_strAisTgSelectId = strTargetId;
			pAisTarget.SetIsSelect(true);
			m_nAisTgSelectIdx = GetAisTargetIndex(m_strAisTgSelectId);
		}

		// 设置目标状态及参数
		pAisTarget.SetTargetState(0);

		// Height is passed as 1, rate of turn as 0 and navigation status as 1 in place of real
		// data.
		pAisTarget.SetAisDynamicInfo(ulMMSI, ucRaim, nPreces, fLong, fLat,
				(float) fSog, (float) fCourse, (short) 1,
				(float) fHead, 0, 1, obtime);
		pAisTarget.LoseTimeoutCounterRst();

		// 检测此AIS目标是否为本船选择应用的目标
		boolean bRelAisInfo = false;
		String strRelId = m_obPilotShip.GetRelationAisTargetId();
		// 检测此AIS目标是否为本船选择应用的目标ID
		if (m_obPilotShip.GetIsRelationAis() == true) {
			if (strRelId.compareTo(strTargetId) == 0) {
				m_obPilotShip.SetHead(fHead);
				m_obPilotShip.SetAISPosInfo(fLong, fLat, fCourse, fSog, obtime);
				bRelAisInfo = true;

			}
		}

		// Same own-ship versus single-target branching as the dynamic handler above.
		if ((bRelAisInfo == true)
				&& (m_obPilotShip.IsNeedUseAisPosData() == true)) {
			// 有AIS位置数据
			m_obPilotShip.SetPosType(1);
			m_obPilotShip.SetTargetState(0);
			m_obPilotShip.LoseAlarmTimeoutRst();

			if (m_obPilotShip.GetIsLoseAlarm() == true) {
				m_obPilotShip.SetIsLoseAlarm(false);
				m_obPilotShip.SetIsLoseAlmAck(false);
				m_obPilotShip.SetIsLoseAlmLog(true); // 失去报警
			}

			ChartAutoResetByShip();
			// 检测与本船CPA报警，设置报警等级
			CPAMonPrevAlarmCalculate();
			// 检测与计划航线的相对关系，如偏航和即将转向
			ChartCoreView.m_planRouteManage.PlanRouteMonCalculate();
		} else {
			// 更新AIS目标与本船的CPA报警状态
			CPAMonPrevAlarmCalculate(pAisTarget);
		}

		SetIsAisTargetChanage(true);

		CAisDynaData stData = new CAisDynaData();
		stData.ulMMSI = ulMMSI;
		stData.oleTime = obtime;
		stData.fROT = 360.0;
		stData.fSog = fSog;
		stData.fCog = fCourse;
		stData.fHead = fHead;
		stData.fLong = fLong;
		stData.fLat = fLat;
		stData.fPosPrecise = nPreces;
		stData.cRAIM = ucRaim;
		stData.bOwnShipAis = 0;
		stData.oleRcvTime = COleDateTime.GetCurrentTime();
		stData.szShipName = pAisTarget.GetShipName();
		stData.szCallSign = pAisTarget.GetShipCallNo();


		return 4;

	}

	/**
	 * Handles a position report that also carries name, type, dimensions and DTE, writing both
	 * dynamic and static data to the target; returns 4.
	 */
	public int SetBEAisPositionInfo(long ulMMSI, byte ucRaim, int nPreces,
			double fLong, double fLat, double fSog, double fCourse,
			double fHead, String strName, int nShipType, int nTxHead,
			int nTxTail, int nTxLeft, int nTxRight, int nDevType, byte bDTE, COleDateTime obtime) {
		// 取出目标ID及数据

		String strTargetId = Long.toString(ulMMSI);
		// 检测AIS目标是否存在
		CAisTarget pAisTarget = GetAisTargetByTargetId(strTargetId);
		if (pAisTarget == null) {
			pAisTarget = new CAisTarget();
			pAisTarget.SetTargetId(strTargetId);
			pAisTarget.SetTargetType(1);

			m_vecAisTargetList.add(pAisTarget);
		}

		// 如果AIS目标ID为空，则填入当前ID，并设为选择状态
		if (m_strAisTgSelectId.isEmpty()) {
			m_strAisTgSelectId = strTargetId;
			pAisTarget.SetIsSelect(true);
			m_nAisTgSelectIdx = GetAisTargetIndex(m_strAisTgSelectId);
		}

		// 设置目标状态及参数
		pAisTarget.SetTargetState(0);

		// 建立AIS目标的动态信息
		pAisTarget.SetAisDynamicInfo(ulMMSI, ucRaim, nPreces, fLong, fLat,
				(float) fSog, (float) fCourse, (short) 1,
				(float) fHead, 0, 1, obtime);

		COleDateTime etaTime = COleDateTime.GetCurrentTime();
		// Fields absent from this report are filled with 999999 for IMO, empty call sign and
		// destination, 0 for position system and draught, and the current time as ETA.
		pAisTarget.SetAisStaticInfo(ulMMSI, 999999L, "",
				strName, (short) nTxHead, (short) nTxTail, (short) nTxLeft,
				(short) nTxRight, 0, 0, nShipType, "",
				etaTime, bDTE);

		// 检测此AIS目标是否为本船应用的目标ID
		boolean bRelAisInfo = false;
		String strRelId = m_obPilotShip.GetRelationAisTargetId();
		if (m_obPilotShip.GetIsRelationAis() == true) {
			if (strRelId.compareTo(strTargetId) == 0) {
				m_obPilotShip.SetShipName(strName);
				m_obPilotShip.SetTxPosition(nTxHead, nTxTail, nTxLeft, nTxRight);
				// Heading is read back from the target after SetAisDynamicInfo stored it, so this
				// must stay after that call.
				m_obPilotShip.SetHead(pAisTarget.GetHead());
				m_obPilotShip.SetAISPosInfo(fLong, fLat, fCourse, fSog, obtime);
				bRelAisInfo = true;
			}
		}

		if ((bRelAisInfo == true)
				&& (m_obPilotShip.IsNeedUseAisPosData() == true)) {
			m_obPilotShip.SetPosType(1);

			m_obPilotShip.SetTargetState(0);
			m_obPilotShip.LoseAlarmTimeoutRst();

			if (m_obPilotShip.GetIsLoseAlarm() == true) {
				m_obPilotShip.SetIsLoseAlarm(false);
				m_obPilotShip.SetIsLoseAlmAck(false);
				m_obPilotShip.SetIsLoseAlmLog(true); // 失去报警
			}

			ChartAutoResetByShip();
			// 检测与本船CPA报警，设置报警等级
			CPAMonPrevAlarmCalculate();
			// 检测与计划航线的相对关系，如偏航和即将转向
			ChartCoreView.m_planRouteManage.PlanRouteMonCalculate();
		} else {
			// 更新AIS目标与本船的CPA报警状态
			CPAMonPrevAlarmCalculate(pAisTarget);
		}

		SetIsAisTargetChanage(true);

		CAisDynaData stData = new CAisDynaData();
		stData.ulMMSI = ulMMSI;
		stData.oleTime = obtime;
		stData.fROT = 360.0;
		stData.fSog = fSog;
		stData.fCog = fCourse;
		stData.fHead = fHead;
		stData.fLong = fLong;
		stData.fLat = fLat;
		stData.cRAIM = ucRaim;
		stData.bOwnShipAis = 0;
		stData.oleRcvTime = COleDateTime.GetCurrentTime();
		stData.szShipName = pAisTarget.GetShipName();
		stData.szCallSign = pAisTarget.GetShipCallNo();


		return 4;

	}

	/**
	 * Own-vessel variant of SetBAisPositionInfo: stores the target and always links the own ship
	 * to this MMSI.
	 */
	public int SetOwnBAisPositionInfo(long ulMMSI, byte ucRaim, int nPreces,
			double fLong, double fLat, double fSog, double fCourse,
			double fHead, COleDateTime obtime) {

		// 取出目标ID及数据
		String strTargetId = Long.toString(ulMMSI);

		// 检测AIS目标是否存在
		CAisTarget pAisTarget = GetAisTargetByTargetId(strTargetId);
		if (pAisTarget == null) {
			pAisTarget = new CAisTarget();
			pAisTarget.SetTargetId(strTargetId);
			pAisTarget.SetTargetType(1);

			m_vecAisTargetList.add(pAisTarget);
		}

		// 如果AIS目标ID为空，则填入当前ID，并设为选择状态
		if (m_strAisTgSelectId.isEmpty()) {
			m_strAisTgSelectId = strTargetId;
			pAisTarget.SetIsSelect(true);
			m_nAisTgSelectIdx = GetAisTargetIndex(m_strAisTgSelectId);
		}

		// 设置目标状态及参数
		pAisTarget.SetTargetState(0);
		pAisTarget.SetAisDynamicInfo(ulMMSI, ucRaim, nPreces, fLong, fLat,
				(float) fSog, (float) fCourse, (short) 1,
				(float) fHead, 0, 1, obtime);
		pAisTarget.LoseTimeoutCounterRst();

		// 检测此AIS目标是否为本船应用的目标ID
		m_obPilotShip.SetRelationAisTargetId(strTargetId);
		m_obPilotShip.SetIsRelationAis(true);

		// 重新计算本船的应用位置值，依据选择的值进行应用
		m_obPilotShip.SetHead(fHead);
		m_obPilotShip.SetAISPosInfo(fLong, fLat, fCourse, fSog, obtime);

		if (m_obPilotShip.IsNeedUseAisPosData() == true) {
			// 有AIS位置数据
			m_obPilotShip.SetPosType(1);
			m_obPilotShip.SetTargetState(0);
			m_obPilotShip.LoseAlarmTimeoutRst();

			if (m_obPilotShip.GetIsLoseAlarm() == true) {
				m_obPilotShip.SetIsLoseAlarm(false);
				m_obPilotShip.SetIsLoseAlmAck(false);
				m_obPilotShip.SetIsLoseAlmLog(true); // 失去报警
			}

			// 应用到电子海图
			ChartAutoResetByShip();
			// 检测与本船CPA报警，设置报警等级
			CPAMonPrevAlarmCalculate();
			// 检测与计划航线的相对关系，如偏航和即将转向
			ChartCoreView.m_planRouteManage.PlanRouteMonCalculate();
		} else {
			// 更新AIS目标与本船的CPA报警状态
			CPAMonPrevAlarmCalculate(pAisTarget);
		}

		SetIsAisTargetChanage(true);

		CAisDynaData stData = new CAisDynaData();
		stData.ulMMSI = ulMMSI;
		stData.oleTime = obtime;
		stData.fROT = 360.0;
		stData.fSog = fSog;
		stData.fCog = fCourse;
		stData.fHead = fHead;
		stData.fLong = fLong;
		stData.fLat = fLat;
		stData.fPosPrecise = nPreces;
		stData.cRAIM = ucRaim;
		stData.bOwnShipAis = 1;
		stData.oleRcvTime = COleDateTime.GetCurrentTime();
		stData.szShipName = pAisTarget.GetShipName();
		stData.szCallSign = pAisTarget.GetShipCallNo();
		stData.szUseRoute = m_obPilotShip.GetRouteNo();


		return 4;

	}

	/**
	 * Own-vessel variant of SetBEAisPositionInfo: links the own ship, then copies name, offsets,
	 * heading and AIS position onto it.
	 */
	public int SetOwnBEAisPositionInfo(long ulMMSI, byte ucRaim, int nPreces,
			double fLong, double fLat, double fSog, double fCourse,
			double fHead, String strName, int nShipType, int nTxHead,
			int nTxTail, int nTxLeft, int nTxRight, int nDevType, byte bDTE, COleDateTime obtime) {

		// 取出目标ID及数据
		String strTargetId = Long.toString(ulMMSI);
		// 检测AIS目标是否存在
		CAisTarget pAisTarget = GetAisTargetByTargetId(strTargetId);
		if (pAisTarget == null) {
			pAisTarget = new CAisTarget();
			pAisTarget.SetTargetId(strTargetId);
			pAisTarget.SetTargetType(1);

			m_vecAisTargetList.add(pAisTarget);
		}

		// 如果AIS目标ID为空，则填入当前ID，并设为选择状态
		if (m_strAisTgSelectId.isEmpty()) {
			m_strAisTgSelectId = strTargetId;
			pAisTarget.SetIsSelect(true);
			m_nAisTgSelectIdx = GetAisTargetIndex(m_strAisTgSelectId);
		}

		// 设置目标状态及参数
		pAisTarget.SetTargetState(0);

		// 建立AIS目标的动态信息
		pAisTarget.SetAisDynamicInfo(ulMMSI, ucRaim, nPreces, fLong, fLat,
				(float) fSog, (float) fCourse, (short) 1,
				(float) fHead, 0, 1, obtime);

		COleDateTime eta = COleDateTime.GetCurrentTime();
		pAisTarget.SetAisStaticInfo(ulMMSI, 999999L, "",
				strName, (short) nTxHead, (short) nTxTail, (short) nTxLeft,
				(short) nTxRight, 0, 0, nShipType, "", eta,
				bDTE);

		// 检测此AIS目标是否为本船应用的目标ID
		m_obPilotShip.SetRelationAisTargetId(strTargetId);
		m_obPilotShip.SetIsRelationAis(true);

		m_obPilotShip.SetShipName(strName);
		m_obPilotShip.SetTxPosition(nTxHead, nTxTail, nTxLeft, nTxRight);

		// Heading comes from the target value stored just above, so the order of these calls
		// matters.
		m_obPilotShip.SetHead(pAisTarget.GetHead());

		m_obPilotShip.SetAISPosInfo(fLong, fLat, fCourse, fSog, obtime);

		if (m_obPilotShip.IsNeedUseAisPosData() == true) {

			// 有AIS位置数据
			m_obPilotShip.SetPosType(1);
			m_obPilotShip.SetTargetState(0);
			m_obPilotShip.LoseAlarmTimeoutRst();

			if (m_obPilotShip.GetIsLoseAlarm() == true) {
				m_obPilotShip.SetIsLoseAlarm(false);
				m_obPilotShip.SetIsLoseAlmAck(false);
				m_obPilotShip.SetIsLoseAlmLog(true); // 失去报警
			}

			ChartAutoResetByShip();
			// 检测与本船CPA报警，设置报警等级
			CPAMonPrevAlarmCalculate();
			// 检测与计划航线的相对关系，如偏航和即将转向
			ChartCoreView.m_planRouteManage.PlanRouteMonCalculate();

		} else {
			// 更新AIS目标与本船的CPA报警状态
			CPAMonPrevAlarmCalculate(pAisTarget);
		}

		SetIsAisTargetChanage(true);

		CAisDynaData stData = new CAisDynaData();
		stData.ulMMSI = ulMMSI;
		stData.oleTime = obtime;
		stData.fROT = 360.0;
		stData.fSog = fSog;
		stData.fCog = fCourse;
		stData.fHead = fHead;
		stData.fLong = fLong;
		stData.fLat = fLat;
		stData.cRAIM = ucRaim;
		stData.bOwnShipAis = 1;
		stData.oleRcvTime = COleDateTime.GetCurrentTime();
		stData.szShipName = pAisTarget.GetShipName();
		stData.szCallSign = pAisTarget.GetShipCallNo();
		stData.szUseRoute = m_obPilotShip.GetRouteNo();


		return 4;

	}

	/**
	 * Re-evaluates CPA for every target against the current own-ship position, then sets the own
	 * ship's overall CPA alarm from the danger-id set; does nothing while the own position is
	 * invalid.
	 */
	public void CPAMonPrevAlarmCalculate() {
		double fDCPA = 9999.9;
		double fTCPA = 9999.9;

		// 如果本船位置数据无效，则返回无效
		if (m_obPilotShip.ShipPositionIsAvalid() == false) {
			return;
		}

		// The target whose id equals the own ship's relation id is its own AIS and never alarms
		// against itself.
		String strRelId = m_obPilotShip.GetRelationAisTargetId();
		for (int ix = 0; ix != m_vecAisTargetList.size(); ix++) {
			CAisTarget pAisTarget = m_vecAisTargetList.get(ix);
			String strId = pAisTarget.GetTargetId();
			if (strId.compareTo(strRelId) == 0) {// 相同ID的AIS-->为本船
				continue;
			}

			// State 1 is lost and state 3 gone. The alarm is dropped, and the target stays out of
			// the danger list until an update sets state 0.
			if (pAisTarget.GetTargetState() == 1 || pAisTarget.GetTargetState() == 3) {
				// 当前AIS目标状态为失去
				if (pAisTarget.GetIsCPAAlarm() == true) {
					m_obPilotShip.RemoveCPADangerTargetId(strId);
					pAisTarget.SetIsCPAAlarm(false);
					pAisTarget.SetIsCPAAlarmAck(false);
					pAisTarget.SetIsCPAAlarmLog(false);
					pAisTarget.CPAAlarmTimeoutRst();
				}

				continue;
			}

			// 正常目标CPA计算，并设置报警状态
			CalculateShipToAisTargetCPA(pAisTarget);
			fDCPA = pAisTarget.GetToPilotShipDCPA();
			fTCPA = pAisTarget.GetToPilotShipTCPA();

			// Both limits are inclusive: with defaults, DCPA 2.5 and TCPA 10 alarms, DCPA 2.5 and
			// TCPA 20 does not, and the 999999.99 sentinels never do.
			if ((fDCPA >= 0.0) && (fDCPA <= m_fDCPACheckValue)
					&& (fTCPA >= 0.0) && (fTCPA <= m_fTCPACheckValue)) {
				// 1)报警在范围内，则加入报警CPA目标列表
				m_obPilotShip.AddCPADangerTargetId(strId);
				// Flags reset only on the off-to-on transition, so an acknowledged alarm stays
				// acknowledged while the target remains in range.
				if (pAisTarget.GetIsCPAAlarm() == false) {
					pAisTarget.SetIsCPAAlarm(true);
					pAisTarget.SetIsCPAAlarmAck(false);
					pAisTarget.SetIsCPAAlarmLog(false);
					pAisTarget.CPAAlarmTimeoutRst();
				}

			} else {
				// 2)报警范围外，则判断目标是否已置报警，如是则移出报警
				if (pAisTarget.GetIsCPAAlarm() == true) {
					m_obPilotShip.RemoveCPADangerTargetId(strId);
					pAisTarget.SetIsCPAAlarm(false);
					pAisTarget.SetIsCPAAlarmAck(false);
					pAisTarget.SetIsCPAAlarmLog(false);
					pAisTarget.CPAAlarmTimeoutRst();
				}
			}
		}

		// 判断全局报警遍历
		if (m_obPilotShip.CPADangerIdsIsEmpty() == true) {
			// The own ship's alarm follows the danger-id set: any id in it turns the alarm on, an
			// empty set turns it off, again resetting flags only on transitions.
			if (m_obPilotShip.GetIsCPAAlarm() == true) {
				m_obPilotShip.SetIsCPAAlarm(false);
				m_obPilotShip.SetIsCPAAlarmAck(false);
				m_obPilotShip.SetIsCPAAlarmLog(false);
				m_obPilotShip.CPAAlarmTimeoutRst();
			}

		} else {
			if (m_obPilotShip.GetIsCPAAlarm() == false) {
				m_obPilotShip.SetIsCPAAlarm(true);
				m_obPilotShip.SetIsCPAAlarmAck(false);
				m_obPilotShip.SetIsCPAAlarmLog(false);
				m_obPilotShip.CPAAlarmTimeoutRst();
			}
		}
	}

	/**
	 * Single-target form used when only one target moved; the overall alarm is still derived from
	 * the whole danger-id set, which includes other targets' entries.
	 */
	public void CPAMonPrevAlarmCalculate(CAisTarget pAisTarget) {
		double fDCPA = 9999.9;
		double fTCPA = 9999.9;

		// 如果本船位置数据无效，则返回无效
		if (m_obPilotShip.ShipPositionIsAvalid() == false) {
			return;
		}

		if (pAisTarget == null) {
			return;
		}

		// 对比AISID是否应用的目标，如此目标为同一AIS
		String strRelId = m_obPilotShip.GetRelationAisTargetId();
		String strId = pAisTarget.GetTargetId();
		// Returning here also skips the overall alarm update below.
		if (strId.compareTo(strRelId) == 0) { // 相同ID的AIS-->为本船
			return;
		}

		if (pAisTarget.GetTargetState() == 1 || pAisTarget.GetTargetState() == 3) {
			// 当前AIS目标状态为失去
			if (pAisTarget.GetIsCPAAlarm() == true) {
				m_obPilotShip.RemoveCPADangerTargetId(strId);
				pAisTarget.SetIsCPAAlarm(false);
				pAisTarget.SetIsCPAAlarmAck(false);
				pAisTarget.SetIsCPAAlarmLog(false);
				pAisTarget.CPAAlarmTimeoutRst();
			}
		} else {
			// 正常目标CPA计算，并设置报警状态
			CalculateShipToAisTargetCPA(pAisTarget);

			fDCPA = pAisTarget.GetToPilotShipDCPA();
			fTCPA = pAisTarget.GetToPilotShipTCPA();

			if ((fDCPA >= 0.0) && (fDCPA <= m_fDCPACheckValue)
					&& (fTCPA >= 0.0) && (fTCPA <= m_fTCPACheckValue)) {
				// 1)报警在范围内，则加入报警CPA目标列表
				m_obPilotShip.AddCPADangerTargetId(strId);
				if (pAisTarget.GetIsCPAAlarm() == false) {
					pAisTarget.SetIsCPAAlarm(true);
					pAisTarget.SetIsCPAAlarmAck(false);
					pAisTarget.SetIsCPAAlarmLog(false);
					pAisTarget.CPAAlarmTimeoutRst();
				}
			} else {
				// 2)报警范围外，则判断目标是否已置报警，如是则移出报警
				if (pAisTarget.GetIsCPAAlarm() == true) {
					m_obPilotShip.RemoveCPADangerTargetId(strId);
					pAisTarget.SetIsCPAAlarm(false);
					pAisTarget.SetIsCPAAlarmAck(false);
					pAisTarget.SetIsCPAAlarmLog(false);
					pAisTarget.CPAAlarmTimeoutRst();
				}

			}
		}

		// 判断全局报警遍历
		if (m_obPilotShip.CPADangerIdsIsEmpty() == true) {
			if (m_obPilotShip.GetIsCPAAlarm() == true) {
				m_obPilotShip.SetIsCPAAlarm(false);
				m_obPilotShip.SetIsCPAAlarmAck(false);
				m_obPilotShip.SetIsCPAAlarmLog(false);
				m_obPilotShip.CPAAlarmTimeoutRst();
			}
		} else {
			if (m_obPilotShip.GetIsCPAAlarm() == false) {
				m_obPilotShip.SetIsCPAAlarm(true);
				m_obPilotShip.SetIsCPAAlarmAck(false);
				m_obPilotShip.SetIsCPAAlarmLog(false);
				m_obPilotShip.CPAAlarmTimeoutRst();
			}
		}
	}

	public CPilotShip GetPilotShip() {
		return m_obPilotShip;
	}

	public int GetAisTargetNums() {
		return m_vecAisTargetList.size();
	}

	/**
	 * Linear search by id; returns -1 when absent.
	 */
	public int GetAisTargetIndex(String strTargetId) {
		for (int ix = 0; ix != m_vecAisTargetList.size(); ix++) {
			CAisTarget pAisTarget = m_vecAisTargetList.get(ix);
			String strId = pAisTarget.GetTargetId();
			if (strId.compareTo(strTargetId) == 0) {
				return ix;
			}
		}

		return -1;
	}

	/**
	 * Only the upper bound is checked, so callers must pass a non-negative index; ArrayList.get
	 * throws for negative ones.
	 */
	public CAisTarget GetAisTarget(int nIndex) {
		if( nIndex >= m_vecAisTargetList.size()){
			return null;
		}
		return m_vecAisTargetList.get(nIndex);
	}

	public CAisTarget GetAisTargetByTargetId(String strTargetId) {
		CAisTarget pAisTarget = null;

		for (int ix = 0; ix != m_vecAisTargetList.size(); ix++) {
			pAisTarget = m_vecAisTargetList.get(ix);
			String strId = pAisTarget.GetTargetId();
			if (strId.compareTo(strTargetId) == 0) {
				return pAisTarget;
			}
		}

		return null;
	}

	public CAisTarget GetAisTargetByCallCode(String strCallCode) {
		CAisTarget pAisTarget = null;

		for (int ix = 0; ix != m_vecAisTargetList.size(); ix++) {
			pAisTarget = m_vecAisTargetList.get(ix);
			String strCallNo = pAisTarget.GetShipCallNo();
			// Targets with an empty call sign are skipped, so an empty query never matches.
			if (strCallNo.isEmpty()) {
				continue;
			}

			if (strCallNo.compareTo(strCallCode) == 0) {
				return pAisTarget;
			}
		}

		return null;
	}

	public CAisTarget GetAisTargetByShipName(String strShipName) {
		CAisTarget pAisTarget = null;

		for (int ix = 0; ix != m_vecAisTargetList.size(); ix++) {
			pAisTarget = m_vecAisTargetList.get(ix);
			String strName = pAisTarget.GetShipName();
			// The test is on the query, not the target name: an empty query skips every target and
			// returns null.
			if (strShipName.isEmpty()) {
				continue;
			}

			if (strName.compareTo(strShipName) == 0) {
				return pAisTarget;
			}
		}

		return null;

	}

	/**
	 * Moves the selection to the given id and redraws; an empty id, the current id or an unknown
	 * id return without a redraw.
	 */
	public void SelectAisTarget(String strTargetId) {
		int ix = 0;
		if (strTargetId.isEmpty()) {
			return;
		}

		// same as current selection
		if (strTargetId.compareTo(m_strAisTgSelectId) == 0) {
			return;
		}

		CAisTarget pAisTarget = null;
		CAisTarget pNewAisTarget = null;
		for (ix = 0; ix != m_vecAisTargetList.size(); ix++) {
			pAisTarget = m_vecAisTargetList.get(ix);

			String strId = pAisTarget.GetTargetId();
			if (strTargetId.compareTo(strId) == 0) {
				pNewAisTarget = pAisTarget;
				break;
			}
		}

		// The loop ran to the end only when no id matched.
		if (ix == m_vecAisTargetList.size()) { // not found selectid
			return;
		}

		// 撤销原选择目标
		pAisTarget = GetAisTargetByTargetId(m_strAisTgSelectId);
		// The old selection is found by id, so this works even when the stored index is stale or
		// -1.
		if (pAisTarget != null) {
			pAisTarget.SetIsSelect(false);
		}

		// 设置新的选择
		if (pNewAisTarget != null) {
			pNewAisTarget.SetIsSelect(true);
			m_strAisTgSelectId = strTargetId;
			m_nAisTgSelectIdx = ix;
		}

		// Redraw so the selection marker moves on screen.
		ChartCoreView.m_chartCore.FlushShowDrawBuffer();
	}

	public String GetAisTargetSelectId() {
		return m_strAisTgSelectId;
	}

	public int GetAisTargetSelectIndex() {
		return m_nAisTgSelectIdx;
	}

	/**
	 * Danger ids are removed for every target before the list is cleared.
	 */
	public void ClearAisTargets() {
		for (CAisTarget pAisTarget : m_vecAisTargetList)
			m_obPilotShip.RemoveCPADangerTargetId(pAisTarget.GetTargetId());
		m_vecAisTargetList.clear();
		m_strAisTgSelectId = "";
		m_nAisTgSelectIdx = -1;
	}

	/**
	 * Per-tick aging: advances the own ship's lose counter and every target's counter, raising the
	 * own-ship lose alarm and moving targets to lost and gone states.
	 */
	public void xhfTargetTimeoutMonitor() {
		int ix = 0;
		int nHasCount = 0;
		int nPosType = 0;
		nHasCount = m_obPilotShip.LoseTimeoutCounterAdd();
		nPosType = m_obPilotShip.GetPosType();
		// The timeout used depends on where the last own-ship position came from: type 0 (GPS)
		// uses 10 ticks by default, type 1 (AIS) 180.
		if (nPosType == 0) {
			if (nHasCount >= m_nGpsPosTimeoutSet) {
				if (m_obPilotShip.GetIsLoseAlarm() == false) {
					m_obPilotShip.SetTargetState(1);
					m_obPilotShip.SetIsLoseAlmAck(false);
					m_obPilotShip.SetIsLoseAlmLog(true);
					m_obPilotShip.SetIsLoseAlarm(true);
				}
			}
		} else if (nPosType == 1) {
			// The alarm is raised once; later ticks leave the flags alone until a new fix clears
			// them.
			if (nHasCount >= m_nAisPosTimeoutSet && m_obPilotShip.GetIsLoseAlarm() == false) {
				m_obPilotShip.SetTargetState(1);
				m_obPilotShip.SetIsLoseAlmAck(false);
				m_obPilotShip.SetIsLoseAlmLog(true);
				m_obPilotShip.SetIsLoseAlarm(true);
			}
		}

		// Targets in state 3 are neither counted nor removed; only a new report (state 0) brings
		// them back.
		for (ix = 0; ix != m_vecAisTargetList.size(); ix++) {
			CAisTarget pAisTarget = GetAisTarget(ix);

			int nState = pAisTarget.GetTargetState();
			if (nState == 0) {
				nHasCount = pAisTarget.LoseTimeoutCounterAdd();
				// With the default 180, a target whose returned count reaches 180 becomes lost
				// (state 1).
				if (nHasCount >= m_nAisPosTimeoutSet) {
					pAisTarget.SetTargetState(1);
				}
			} else if (nState == 1) {
				nHasCount = pAisTarget.LoseTimeoutCounterAdd();
				// Strictly greater than twice the timeout, so with 180 the target becomes gone at
				// count 361.
				if (nHasCount > (m_nAisPosTimeoutSet * 2)) {
					pAisTarget.SetTargetState(3);

					String strTargetId = pAisTarget.GetTargetId();
					// A gone selected target drops the selection, leaving id empty and index -1.
					if (strTargetId.compareTo(m_strAisTgSelectId) == 0) {
						pAisTarget.SetIsSelect(false);
						m_strAisTgSelectId = "";
						m_nAisTgSelectIdx = -1;
					}
				}
			}
		}
	}

		/**
		 * Steps the range ring 0, 3, 6, 12, 24, 48 and back to 0, then redraws; any other stored
		 * value is returned unchanged.
		 */
		public int xhfPilotShipVRMOPLoop(){
			int nVRM = m_obPilotShip.GetShipVRM();
			if(nVRM == 0)
			{
				m_obPilotShip.SetShipVRM(3);
				nVRM = 3;
			}else
			if (nVRM == 3) {
				m_obPilotShip.SetShipVRM(6);
				nVRM = 6;
			} else if (nVRM == 6) {
				m_obPilotShip.SetShipVRM(12);
				nVRM = 12;
			} else if (nVRM == 12) {
				m_obPilotShip.SetShipVRM(24);
				nVRM =24;
				
			} else if (nVRM == 24) {
				m_obPilotShip.SetShipVRM(48);
				nVRM =48;
			} else if (nVRM == 48) {
				m_obPilotShip.SetShipVRM(0);
				nVRM =0;
			} 

			ChartCoreView.m_chartCore.FlushShowDrawBuffer();
			return nVRM;

		}
		
		public void SetPilotShipVRM(int nVRM) {
			m_obPilotShip.SetShipVRM(nVRM);
		}

		public void SetPilotShipVRMOnOff(boolean bOnOff) {
			m_obPilotShip.SetVRMOnOFF(bOnOff);
		}

		public void SetPilotShipVRMStepNum(int nStepNum) {
			m_obPilotShip.SetVRMStepNum(nStepNum);
			ChartCoreView.m_chartCore.FlushShowDrawBuffer();
		}

		public void SetPilotShipVRMOPLoopNum(int nLoopNum) {
			m_obPilotShip.SetVRMOPLoopStep(nLoopNum);
		}

		public void SetPilotShipVRMOPLoopVaule(int nLoopValue) {
			m_obPilotShip.SetVRMOPLoopStepValue(nLoopValue);
		}

		/**
		 * Steps by 3 from 3 up to 24, then jumps to 48; it redraws and returns the new value.
		 */
		public int xhfPilotShipVSIOPLoop() {
			int nVSI = m_obPilotShip.GetShipVSI();
			// 48 and any unlisted value wrap to 3.
			if (nVSI == 0) {
				m_obPilotShip.SetShipVSI(3);
				nVSI = 3;
			} else if (nVSI == 3) {
				m_obPilotShip.SetShipVSI(6);
				nVSI = 6;
			} else if (nVSI == 6) {
				m_obPilotShip.SetShipVSI(9);
				nVSI = 9;
			} else if (nVSI == 9) {
				m_obPilotShip.SetShipVSI(12);
				nVSI = 12;
			} else if (nVSI == 12) {
				m_obPilotShip.SetShipVSI(15);
				nVSI = 15;
			} else if (nVSI == 15) {
				m_obPilotShip.SetShipVSI(18);
				nVSI = 18;
			} else if (nVSI == 18) {
				m_obPilotShip.SetShipVSI(21);
				nVSI = 21;
			} else if (nVSI == 21) {
				m_obPilotShip.SetShipVSI(24);
				nVSI = 24;
			} else if (nVSI == 24) {
				m_obPilotShip.SetShipVSI(48);
				nVSI = 48;
			} 
			else { 
				m_obPilotShip.SetShipVSI(3);
				nVSI = 3;
	   		}
			ChartCoreView.m_chartCore.FlushShowDrawBuffer();
			return nVSI;
		}

		public void SetPilotShipVSI(int nVSI) {
			m_obPilotShip.SetShipVSI(nVSI);
		}

		public void SetPilotShipVSIOnOff(boolean bOnOff) {
			m_obPilotShip.SetIsShipVSI(bOnOff);
		}

		public int GetPilotShipVRM() {
			return m_obPilotShip.GetShipVRM();
		}

		public boolean GetPilotShipVRMOnOff() {
			return m_obPilotShip.GetVRMOnOff();
		}

		public int GetPilotShipVRMStepNum() {
			return m_obPilotShip.GetVRMStepNum();
		}

		public int GetPilotShipVRMOPLoopNum() {
			return m_obPilotShip.GetVRMOPLoopStep();
		}

		public int GetPilotShipVRMOPLoopVaule() {
			return m_obPilotShip.GetVRMOPLoopStepValue();
		}
		
		

		public int GetPilotShipVSI() {
			return m_obPilotShip.GetShipVSI();
		}

		public boolean GetPilotShipVSIOnOff() {
			return m_obPilotShip.GetIsShipVSI();
		}
		
		
	
	public void SetGpsPosTimeout(int nTout) {
		m_nGpsPosTimeoutSet = nTout;
	}

	public int GetGpsPosTimeout() {
		return m_nGpsPosTimeoutSet;
	}

	public void SetAisPosTimeout(int nTout) {
		m_nAisPosTimeoutSet = nTout;

	}

	public int GetAisPosTimeout() {
		return m_nAisPosTimeoutSet;
	}

	/**
	 * Toggles auto-centering and returns the new setting; when switching it on with a valid
	 * position, the chart is first centered on the ship at once.
	 */
	public boolean ManualPilotShipCenterShow() {
		if (m_bAutoShipCenter == false) {
			if (m_obPilotShip.ShipPositionIsAvalid() == true) {
				double fLong = m_obPilotShip.GetShipPosLong();
				double fLat = m_obPilotShip.GetShipPosLat();
				double fCourse = m_obPilotShip.GetShipPosCourse();

				ChartCoreView.m_chartCore.VoyageManuCenterShow(fLong, fLat,
						fCourse);
			}
		}

		// E.g. false becomes true: the chart was centered above and later updates keep it
		// centered.
		m_bAutoShipCenter = !m_bAutoShipCenter;

		return m_bAutoShipCenter;
	}

	public boolean GetIsPilotShipCenterShow() {
		return m_bAutoShipCenter;
	}

	/**
	 * Returns true only when the target exists and has a valid position, after centering the chart
	 * on it.
	 */
	public boolean ChartCenterShowByTarget(String strTargetId) {
		double fLong = 0.0, fLat = 0.0;

		CAisTarget pTarget = GetAisTargetByTargetId(strTargetId);
		if ((pTarget != null) && (pTarget.PositionIsAvalid() == true)) {
			fLong = pTarget.GetLong();
			fLat = pTarget.GetLat();

			ChartCoreView.m_chartCore.ChartCenterShow(fLong, fLat);
			return true;
		}

		return false;
	}

	/**
	 * Moves the chart with the own ship in priority order: switch chart, else auto-center, else
	 * follow orientation. Returns false when the own position is invalid.
	 */
	public boolean ChartAutoResetByShip() {
		double fLong = 0.0, fLat = 0.0, fCourse = 0.0, fHead = 0.0;

		if (m_obPilotShip.ShipPositionIsAvalid() == false) {
			return false;
		}

		// 只读取本船当前信息
		fLong = m_obPilotShip.GetShipPosLong();
		fLat = m_obPilotShip.GetShipPosLat();
		fCourse = m_obPilotShip.GetShipPosCourse();
		fHead = m_obPilotShip.GetUseHead();

		// 检测应用地图的载入或切换
		boolean ret = ChartCoreView.m_chartCore.VoyageAutoSwitchChart(fLong,
				fLat, fCourse);
		// A chart switch ends the call, so centering and orientation wait for the next position
		// update.
		if (ret == true) {
			return true;
		}

		// map center show
		if (m_bAutoShipCenter == true) {
			// The head antenna offset is passed so the view can place the ship by its hull rather
			// than its antenna.
			int nTxHead = m_obPilotShip.GetTxHead();
			ret = ChartCoreView.m_chartCore.VoyageAutoCenterShow(fLong, fLat,
					fCourse, nTxHead);
			if (ret == true) {
				return true;
			}
		}

		// 画面方向自动跟随
		int nOrieanMode = ChartCoreView.m_chartCore.GetChartOrientMode();
		// 360.0 is passed when the orientation mode is 0 or unknown.
		double fOrieanAngle = 360.0;
		if (nOrieanMode == 2)
			fOrieanAngle = fCourse;
		else if (nOrieanMode == 1) {
			// A heading of 360 or more is taken as unavailable, so course is used instead.
			fOrieanAngle = fHead;
			if (fOrieanAngle >= 360.0) {
				fOrieanAngle = fCourse;
			}
		} else if (nOrieanMode == 3) {
			fOrieanAngle = m_obPilotShip.GetPlanCourse();
		}

		ret = ChartCoreView.m_chartCore.VoyageAutoOrientMode(fOrieanAngle);

		return ret;
	}

	/**
	 * Converts the chosen reference angle into a rotation: values in (0, 180] are negated and
	 * others become 360 minus the value, so course 90 gives -90, 270 gives 90 and 0 gives 360.
	 */
	public void ManualChartOrientMode(int nMode) {
		double fAngle = 360.0;
		if (m_obPilotShip.ShipPositionIsAvalid() == true) {
			double fCourse = m_obPilotShip.GetShipPosCourse();
			if (nMode == 0) {
				fAngle = 0.0;
			} else if (nMode == 2) {
				// Unlike the heading and plan-course modes, course here is not tested against 360.
				if ((fCourse > 0.0) && (fCourse <= 180.0))
					fAngle = -fCourse;
				else
					fAngle = 360.0 - fCourse;
			} else if (nMode == 1) {
				fAngle = m_obPilotShip.GetUseHead();
				if (fAngle >= 360.0) {
					fAngle = fCourse;
				}

				if ((fAngle > 0.0) && (fAngle <= 180.0))
					fAngle = -fAngle;
				else
					fAngle = 360.0 - fAngle;
			} else if (nMode == 3) {
				fAngle = m_obPilotShip.GetPlanCourse();
				if (fAngle >= 360.0) {
					fAngle = fCourse;
				}

				if ((fAngle > 0.0) && (fAngle <= 180.0))
					fAngle = -fAngle;
				else
					fAngle = 360.0 - fAngle;
			}
		}

		// With no valid own position the mode is still set, with angle 360.0.
		ChartCoreView.m_chartCore.ChartOrientMode(nMode, fAngle);
	}

	public void SetIsPilotShipChanage(boolean bChange) {
		m_bIsPilotShipChanage = bChange;
	}

	public boolean GetIsPilotShipChanage() {
		return m_bIsPilotShipChanage;
	}

	public void SetIsAisTargetChanage(boolean bChanage) {
		m_bIsAisTargetChanage = bChanage;
	}

	public boolean GetIsAisTargetChanage() {
		return m_bIsAisTargetChanage;
	}

	/**
	 * Flips look-ahead display and returns the new state.
	 */
	public boolean ShipLookAheadDisCL() {
		m_bLookAheadDisCL = !m_bLookAheadDisCL;
		return m_bLookAheadDisCL;
	}

	public boolean GetIsShipLookAheadDisCL() {
		return m_bLookAheadDisCL;
	}

	/**
	 * Builds a ship-type text from an AIS type code; unmatched codes keep the reserved-use default
	 * text.
	 */
	public String GetAisShipGoodsDescr(int nType) {
		String strTemp = "为将来使用保留";
		String strDescr = "为将来使用保留";
		// Splits the type into tens and units, so 82 gives 8 and 2. Tens 2 and 4 prefix the cargo
		// text. Exact types 30–37 and 50–59 override both switches.
		int nTypeTens = nType / 10;
		int nTypeUnits = nType - (nTypeTens * 10);
		// Units 1 to 4 pick a dangerous-goods category A to D; units 5 to 8 keep the reserved text
		// as prefix, and 0 and 9 give no prefix.
		switch (nTypeUnits)	{
		case 0:
			strTemp = "";
			break;
		case 1:
			strTemp = "载有A类危险品的";
			break;
		case 2:
			strTemp = "载有B类危险品的";
			break;
		case 3:
			strTemp = "载有C类危险品的";
			break;
		case 4:
			strTemp = "载有D类危险品的";
			break;
		case 9:
			String strNoAddInfo = "无附加信息";
			strTemp = "";
			break;
		}

		// Tens 6 to 9 give fixed names whatever the units digit, so 82 and 89 both read as tanker;
		// tens 0, 1, 3 and 5 fall through to the default.
		switch (nTypeTens) {
		case 2:
			String strShip = "地效应船";
			strDescr = strTemp + strShip;
			break;
		case 4:
			strShip = "高速船";
			strDescr = strTemp + strShip;
			break;
		case 6:
			strDescr = "客轮";
			break;
		case 7:
			strDescr = "货轮";
			break;
		case 8:
			strDescr = "油轮";
			break;
		case 9:
			strDescr = "其它类型的船舶";
			break;
		// Only reached for codes 260 to 269, since the tens digit is the code divided by 10.
		case 26:
			strDescr = "载有A类危险品的地效应船";
			break;
		default:
			break;
		}

		// Applied last, so e.g. 52 becomes tug even though its tens digit matched no case above.
		switch (nType) {
		case 30:
			strDescr = "从事捕鱼的船舶";
			break;
		case 31:
			strDescr = "从事拖带作业的船舶";
			break;
		case 32:
			strDescr = "从事拖带长〉200米或宽〉25米船舶";
			break;
		case 33:
			strDescr = "从事疏浚或水下作业的船舶";
			break;
		case 34:
			strDescr = "从事潜水作业的船舶";
			break;
		case 35:
			strDescr = "参与军事行动的船舶";
			break;
		case 36:
			strDescr = "驶帆航行的船舶";
			break;
		case 37:
			strDescr = "娱乐船";
			break;
		case 50:
			strDescr = "引航船";
			break;
		case 51:
			strDescr = "搜救船";
			break;
		case 52:
			strDescr = "拖轮";
			break;
		case 53:
			strDescr = "港口供应船";
			break;
		case 54:
			strDescr = "载有防污染装置和设备的船舶";
			break;
		case 55:
			strDescr = "执法船";
			break;
		case 56:
			strDescr = "备用-分配给当地船舶使用";
			break;
		case 57:
			strDescr = "备用-分配给当地船舶使用";
			break;
		case 58:
			strDescr = "医疗船";
			break;
		case 59:
			strDescr = "符合RR第18号决议（Mob-83）的船舶";
			break;
		}
		return strDescr;
	}	
	
	/**
	 * Maps navigation status 0 to 9 to text; anything else reads as undefined.
	 */
	public String GetAisShipSailStateDescr(int nSailState) {

		String strDescr = "";
		if (nSailState == 0) {
			strDescr = "在航";
		} else if (nSailState == 1) {
			strDescr = "锚泊";
		} else if (nSailState == 2) {
			strDescr = "失控";
		} else if (nSailState == 3) {
			strDescr = "操纵受限";
		} else if (nSailState == 4) {
			strDescr = "吃水受限";
		} else if (nSailState == 5) {
			strDescr = "停泊";
		} else if (nSailState == 6) {
			strDescr = "搁浅";
		} else if (nSailState == 7) {
			strDescr = "捕捞作业";
		} else if (nSailState == 8) {
			strDescr = "靠船帆航行";
		} else if (nSailState == 9) {
			strDescr = "为将来保留";
		} else {
			strDescr = "未定义";
		}
		return strDescr;
	}

	/**
	 * Maps position-system codes 1 to 7 to a name; 0 and any other value give "N".
	 */
	public String GetAisPosSysTypeDescr(int nPosDevType) {
		String strDescr = "N";
		switch (nPosDevType) {
		case 1:
			strDescr = "GPS";
			break;
		case 2:
			strDescr = "GLONASS";
			break;
		case 3:
			strDescr = "结合GPS/GLONASS";
			break;
		case 4:
			strDescr = "罗兰";
			break;
		case 5:
			strDescr = "台卡";
			break;
		case 6:
			strDescr = "综合导航系统";
			break;
		case 7:
			strDescr = "观测";
			break;
		default:
			strDescr = "N";
			break;
		}
		return strDescr;
	}

	public double GetDCPACheckValue() {
		return m_fDCPACheckValue;
	}

	public double GetTCPACheckValue() {
		return m_fTCPACheckValue;
	}

	/**
	 * New limits take effect on the next CPA pass; existing alarm flags are not re-evaluated here.
	 */
	public void SetCPACheckValue(double fDCPA, double fTCPA) {
		m_fDCPACheckValue = fDCPA;
		m_fTCPACheckValue = fTCPA;
	}
	
	/**
	 * Sets the device wall clock to the GPS time in milliseconds via SystemClock.
	 */
	public void SystemTimeSyncGPSTime(COleDateTime GPSTime) {
		SystemClock.setCurrentTimeMillis(GPSTime.GetTimeMillis());
	}

	/**
	 * Inserts after every target whose distance is less than or equal, so ties keep arrival order:
	 * distances 1, 3, 3, 5 with a new 3 put it at index 3.
	 */
	public void SortAddAisTargetByToOwnShipDis(CAisTarget pAisTarget)
	{
		int ix = 0;
		while (ix < m_vecAisTargetList.size()
				&& m_vecAisTargetList.get(ix).GetToPilotShipDis() <= pAisTarget.GetToPilotShipDis())
			ix++;
		m_vecAisTargetList.add(ix, pAisTarget);
		// Insertion shifts later entries, so the selected index is re-derived from the id.
		if (!m_strAisTgSelectId.isEmpty())
			m_nAisTgSelectIdx = GetAisTargetIndex(m_strAisTgSelectId);
	}


	/**
	 * Returns true and redraws when the tap selected a target.
	 */
	public boolean OnLButtonDown(Point point){
		CAisTarget pAisTarget = PointSelectAisTarget(point);
			if(pAisTarget != null){
				ChartCoreView.m_chartCore.FlushShowDrawBuffer();
				return true;					
		}
		return false;	
	}
	
	/**
	 * Returns the first target, in list order, whose projected position falls in a box grown by 80
	 * around the tap point, and makes it the selection; target state is not checked.
	 */
	public CAisTarget PointSelectAisTarget(Point point)
	{
		stDPOINT stdpoint = new stDPOINT();
		CPoint ptScrPoint = new CPoint();
		POINT  pt = new POINT();

		CRect rect = new CRect();
		
		for (int ix = 0; ix != m_vecAisTargetList.size(); ix++) {
			CAisTarget pAisTarget = m_vecAisTargetList.get(ix);
						
			double fLong = pAisTarget.GetLong();
			double fLat = pAisTarget.GetLat();

			double fCourse = pAisTarget.GetCourse();
			int nTxHead = pAisTarget.GetTxHead();
			int nTxTail = pAisTarget.GetTxTail();
			int nTxLeft = pAisTarget.GetTxLeft();
			int nTxRight = pAisTarget.GetTxRight();
			// The target position is corrected for chart offset, then shifted by course and
			// antenna offsets, before conversion to screen coordinates.
			ChartCoreView.m_chartCore.GpsPosOffsetCorrect(fLong, fLat,
					stdpoint);

			fLong = stdpoint.getX();
			fLat = stdpoint.getY();
			ChartCoreView.m_chartCore.GpsPosCenterCorrect(fLong, fLat, fCourse,
							nTxHead, nTxTail, nTxLeft, nTxRight, stdpoint);
			fLong = stdpoint.getX();
			fLat = stdpoint.getY();

			ChartCoreView.m_chartCore.GeoLongLatToScreenPoint(fLong, fLat,
						ptScrPoint);

			pt.setX(point.x);
			pt.setY(point.y);
			// The tap point is reset each pass because the rectangle object is reused across
			// targets.
			rect.SetRect(pt, pt);
			rect.InflateRect(80, 80);
			if(rect.PtInRect(ptScrPoint))
			{
				// 选择索引可能已被清除为-1
				if (m_nAisTgSelectIdx >= 0 && m_nAisTgSelectIdx < m_vecAisTargetList.size()) {
				    // The old selection is cleared by index, which is why that index must stay in
				    // step with the list.
				    CAisTarget pOldTarget = m_vecAisTargetList.get(m_nAisTgSelectIdx);
				    pOldTarget.SetIsSelect(false);
				}
				pAisTarget.SetIsSelect(true);
			    
				m_nAisTgSelectIdx = ix;
				m_strAisTgSelectId= pAisTarget.GetTargetId();
				return pAisTarget;
			}
		}
		
		return null;
	}
	
	/**
	 * Computes distance, bearing, DCPA and TCPA of one target relative to the own ship and stores
	 * all four on the target; returns false without writing when the target is null or the own
	 * position invalid.
	 */
	private boolean CalculateShipToAisTargetCPA(CAisTarget pAisTarget) {
		
		if(pAisTarget == null){
			return false;
		}
		
		// 如果本船位置数据无效，则返回无效
		if (m_obPilotShip.ShipPositionIsAvalid() == false) {
			return false;
		}

		// 应用本船的值进行目标计算
		double fLong = m_obPilotShip.GetShipPosLong();
		double fLat = m_obPilotShip.GetShipPosLat();
		double fCourse = m_obPilotShip.GetShipPosCourse();
		double fSpeed = m_obPilotShip.GetShipPosSpeed();

		// 取得目标的相关参数
		double fRefLong = pAisTarget.GetLong();
		double fRefLat = pAisTarget.GetLat();
		double fRefCourse = pAisTarget.GetCourse();
		double fRefSpeed = pAisTarget.GetSpeed();

		// 开始计算
		double fDCPA = 99999.0, fTCPA = 99999.0;

		stDPOINT stPoint = new stDPOINT();
		// 距离和方向
		ChartCoreView.m_chartCore.CalculateDisAndDir(fLong, fLat, fRefLong,
		fRefLat, stPoint);
		// x holds the distance and y the bearing from the own ship to the target.
		double ftmpDis = stPoint.getX();
		double ftmpDir = stPoint.getY();

		// 相对速度
		double fV0x = fSpeed * Math.sin(fCourse * 3.1415926 / 180);	// 本船速度方向的x、y轴分解量
		// Speeds are split as east = sin(course) and north = cos(course), the bearing convention
		// where 0 is north and 90 east.
		double fV0y = fSpeed * Math.cos(fCourse * 3.1415926 / 180);
		double fVtx = fRefSpeed * Math.sin(fRefCourse * 3.1415926 / 180);	//目标船的速度方向的x、y轴分解量
		double fVty = fRefSpeed * Math.cos(fRefCourse * 3.1415926 / 180);
		// Relative velocity of the target as seen from the own ship.
		double fVrx = fVtx - fV0x;	// 目标船对船舶的相对速度
		double fVry = fVty - fV0y;
		double ftmpV = Math.sqrt(fVrx * fVrx + fVry * fVry);

		if (ftmpV == 0.0) // 相对速度为0，DCPA取当前距离，TCPA取极大值
		{
			// With no relative motion the distance never changes; the 999999.99 TCPA is above any
			// threshold, so no alarm.
			fDCPA = ftmpDis;
			fTCPA = 999999.99;			
		
			pAisTarget.SetToPilotShipDCPA(fDCPA);
			pAisTarget.SetToPilotShipTCPA(fTCPA);
			pAisTarget.SetToPilotShipDis(ftmpDis);
			pAisTarget.SetToPilotShipDir(ftmpDir);

			return true;
		}

		// 相对运动方向
		double ftmpC;
		// Converts the relative velocity back to a bearing in 0..360: e.g. east 0, north -10 gives
		// 180, and east -5, north -5 gives 225.
		if (fVry == 0)// 正方向或反方向
		{
			if (fVrx > 0) {
				ftmpC = 90;
			} else {
				ftmpC = 270;
			}
		} else if (fVrx == 0) {
			if (fVry > 0) {
				ftmpC = 0;
			} else {
				ftmpC = 180;
			}
		} else if (fVrx > 0 && fVry > 0) {

			// atan of |x/y| gives the angle off the north-south axis, which each quadrant then
			// adds to or subtracts from 0, 180 or 360.
			ftmpC = Math.atan(Math.abs(fVrx / fVry)) * 180 / 3.1415926;
		} else if (fVrx > 0 && fVry < 0) {
			double ftmpC1 = Math.atan(Math.abs(fVrx / fVry)) * 180 / 3.1415926;
			ftmpC = 180 - ftmpC1;
		} else if (fVrx < 0 && fVry < 0) {
			double ftmpC1 = Math.atan(Math.abs(fVrx / fVry)) * 180 / 3.1415926;
			ftmpC = 180 + ftmpC1;
		} else {
			double ftmpC1 = Math.atan(Math.abs(fVrx / fVry)) * 180 / 3.1415926;
			ftmpC = 360 - ftmpC1;
		}

		// DCPA、TCPA计算
		if ((ftmpDir + 180) <= 360) {
			// ftmpDir+180 is the bearing from target back to own ship; faph is how far the
			// relative course turns away from it. Within ±90 degrees the target is closing.
			double faph = ftmpDir + 180 - ftmpC;
			if (faph > -90 && faph < 90) {
				double faph1 = faph;
				// Angles under one degree truncate to 0, so DCPA is reported as exactly 0 and TCPA
				// uses the full distance: distance 10 at relative speed 10 gives 60.
				if ((int)faph1 == 0) {
					fDCPA = 0;
					fTCPA = ftmpDis / ftmpV * 60;
				} else if ((int)faph1 % 90 == 0) {
					fDCPA = ftmpDis;
					fTCPA = 0;
				} else {
					// E.g. distance 10, faph -30, relative speed 10: DCPA = 10·sin 30 = 5 and TCPA
					// = 10·cos 30 / 10 · 60 ≈ 52, the factor 60 turning hours into minutes when
					// speed is per hour.
					fDCPA = ftmpDis * Math.sin(Math.abs(faph1) * 3.1415926 / 180);
					fTCPA = (ftmpDis * Math.cos(Math.abs(faph1) * 3.1415926 / 180))/ftmpV * 60;
				}
			} else if (faph > 270 && faph < 360) {
				double faph1 = faph - 360;
				if ((int)faph1 == 0) {
					fDCPA = 0;
					fTCPA = ftmpDis / ftmpV * 60;
				} else if ((int)faph1 % 90 == 0) {
					fDCPA = ftmpDis;
					fTCPA = 0;
				} else {
					fDCPA = ftmpDis * Math.sin(Math.abs(faph1) * 3.1415926 / 180);
					fTCPA = (ftmpDis * Math.cos(Math.abs(faph1) * 3.1415926 / 180))/ftmpV * 60 ;
				}
			} else {
				// An opening target has no closest point ahead, so both values get the sentinel
				// that never alarms.
				fDCPA = 999999.99;
				fTCPA = 999999.99;
			}
		} else if ((ftmpDir + 180) > 360) {
			// Same test after taking 360 off the reciprocal bearing, so both sides of north are
			// compared in one range.
			double faph = ftmpDir + 180 - ftmpC - 360;
			if (faph > -90 && faph < 90) {
				double faph1 = (-faph);
				if ((int)faph1 == 0) {
					fDCPA = 0;
					fTCPA = ftmpDis / ftmpV * 60;
				} else if ((int)faph1 % 90 == 0) {
					fDCPA = ftmpDis;
					fTCPA = 0;
				} else {
					fDCPA = ftmpDis * Math.sin(Math.abs(faph1) * 3.1415926 / 180);					
					fTCPA = (ftmpDis * Math.cos(Math.abs(faph1) * 3.1415926 / 180))/ftmpV * 60;					
				}
			} else if (faph > (-360) && faph < (-270)) {
				// faph between -360 and -270 is the same as 0 to 90 degrees, folded back into
				// (-90, 0) before the sine and cosine.
				double faph1 = (-faph) - 360;
				if ((int)faph1 == 0) {
					fDCPA = 0;
					fTCPA = ftmpDis / ftmpV * 60;
				} else if ((int)faph1 % 90 == 0) {
					fDCPA = ftmpDis;
					fTCPA = 0;
				} else {
					fDCPA = ftmpDis * Math.sin(Math.abs(faph1) * 3.1415926 / 180);
					fTCPA = (ftmpDis * Math.cos(Math.abs(faph1) * 3.1415926 / 180))/ftmpV * 60;
				}
			} else {
				fDCPA = 999999.99;
				fTCPA = 999999.99;
			}
		}
		
		// Distance and bearing are stored even when DCPA and TCPA hold the sentinel.
		pAisTarget.SetToPilotShipDCPA(fDCPA);
		pAisTarget.SetToPilotShipTCPA(fTCPA);
		pAisTarget.SetToPilotShipDis(ftmpDis);
		pAisTarget.SetToPilotShipDir(ftmpDir);

		return true;
	}
}
