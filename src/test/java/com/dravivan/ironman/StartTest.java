/*
 * Checks which payer and prop table launch picks from the subscriber id. Also checks that the
 * activity's package name reaches native in slash form.
 */
package com.dravivan.ironman;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest
{
	@Test
	public void mobileSimPicksMobilePayerAndTable()
	{
		Salamander activity = Game.launch("460001234567890");
		assertTrue(activity.miaoSenPay instanceof MMPay);
		// The active prop table is expected to be the very same map as the mobile table.
		assertSame(Salamander.mmPropInfoMap, Salamander.propMap);
		assertTrue(Game.nativeCalls().contains("setPackageName com/dravivan/ironman/Salamander"));
	}

	@Test
	public void noImsiLeavesNoPayer()
	{
		Salamander activity = Game.launch(null);
		assertNull(activity.miaoSenPay);
	}
}
