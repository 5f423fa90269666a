/*
 * Maps array resource names to int IDs under the 0x7f08 prefix. The 15 constants take entries 0x00
 * to 0x0e exactly once.
 */
package com.project.xuehanqian;

public final class R$array {
    /**
     * Declared first but holds entry 5. Subtracting the 0x7f080000 base from 0x7f080005 leaves 5,
     * which sits between color_names (4) and secondtype (6).
     */
    public static final int birds=0x7f080005;	
	public static final int second_names=0x7f080000;
	public static final int appconfig_sql=0x7f080001;
	public static final int appconfig_sql_upgrade=0x7f080002;
	public static final int app_sql_delete=0x7f080003;
	public static final int color_names=0x7f080004;
	public static final int secondtype=0x7f080006;
	
	public static final int routeQuery=0x7f080007;
	public static final int queryMode=0x7f080008;
	public static final int fuzhuang=0x7f080009;
	public static final int clothurl=0x7f08000a;
	
	public static final int day=0x7f08000b;
	public static final int time=0x7f08000c;
	public static final int data=0x7f08000d;
	
	public static final int jazzy_effects=0x7f08000e;
}
