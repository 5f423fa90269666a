/*
 * Calls the sync threads' run() on the test thread, so each fetch and store from the stub server
 * ends before the next line, then reads back what the database holds per kind. Running the
 * province and third-level threads twice must still leave a single copy of each list.
 */
package com.tellevan.part_asynctask;

import static org.junit.Assert.assertEquals;

import com.tellevan.TestBase;
import com.tellevan.entity.GetTypeOrCityUtil;
import com.tellevan.entity.Listitem;
import com.utils.PerfHelper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class TypeRegionSyncTest extends TestBase {
	/**
	 * Lists each stored item as title/other, in the order the database returns them.
	 */
	static String stored(String kind) {
		List<String> l = new ArrayList<String>();
		for (Listitem item : GetTypeOrCityUtil.getAllTypeOrCityInDB(kind))
			l.add(item.title + "/" + item.other);
		return l.toString();
	}

	@Test
	public void threadsStoreRegionsAndTypesReplacingTheirKind() {
		PerfHelper.setInfo("p_city_no", "1"); // a stored city changes nothing of what is replaced
		new GetAllProvinceThread().run();
		new GetAllSecondTypeThread().run();
		new GetAllThreeTypeThread().run();
		new GetAllProvinceThread().run();
		new GetAllThreeTypeThread().run();
		assertEquals("[北京/0, 上海/0, 广东/0]", stored("all_province"));
		assertEquals("[建筑/0, 制造/0]", stored("all_secondtype"));
		assertEquals("[木工/7, 瓦工/7, 车工/8, 焊工/8]", stored("all_threetype"));
	}
}
