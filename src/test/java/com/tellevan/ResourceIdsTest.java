/*
 * Compares each int constant in the nested classes of this app's R with the same-named constant in
 * com.project.xuehanqian's R, and checks that the id still resolves to an entry of that name.
 * Kinds or fields without a counterpart, and array fields, are skipped.
 */
package com.tellevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.res.Resources;

/** Each resource the project defines keeps the value the R files of com.project.xuehanqian give it. */
@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {

	@Test
	public void definedResourcesKeepFirstCommitValues() throws Exception {
		Resources res = RuntimeEnvironment.getApplication().getResources();
		int checked = 0;
		for (Class<?> type : R.class.getClasses()) {
			String name = type.getSimpleName();
			Class<?> old;
			try {
				old = Class.forName("com.project.xuehanqian.R$" + name);
			} catch (ClassNotFoundException e) {
				continue;
			}
			for (Field f : type.getFields()) {
				Field o;
				try {
					o = old.getField(f.getName());
				} catch (NoSuchFieldException e) {
					continue;
				}
				if (f.getType() != int.class)
					continue;
				assertEquals(name + "." + f.getName(), o.getInt(null), f.getInt(null));
				assertEquals(f.getName(), res.getResourceEntryName(f.getInt(null)));
				checked++;
			}
		}
		// Fails if nothing was compared, so the test cannot pass when no field matches.
		assertTrue(checked > 0);
	}
}
