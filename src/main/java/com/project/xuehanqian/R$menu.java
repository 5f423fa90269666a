/*
 * Maps menu resource names to IDs 0x7f0f0000 to 0x7f0f0002.
 */
package com.project.xuehanqian;

public final class R$menu {
	public static final int example_list=0x7f0f0000;
    public static final int main=0x7f0f0001;
    public static final int options=0x7f0f0002;
}
