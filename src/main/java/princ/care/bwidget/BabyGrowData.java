package princ.care.bwidget;

/**
 * One growth reference row from BabyGrow.db. nType is the table (1 boy height, 2 boy weight,
 * 3 girl height, 4 girl weight); fPer holds the values at the 20 percentiles of
 * BabyGrowDataMgr.getAverPercent.
 */
class BabyGrowData {
	int nType;
	int nMonths;
	float[] fPer = new float[20];
}
