package com.welladex.myworld;

import static org.junit.Assert.*;

import org.junit.Test;

public class StartTest extends GameTestBase {
	@Test
	public void startReachesMenuWithBundledSave() {
		assertTrue(game.getScreen() instanceof MenuScreen);
		assertEquals(500, MyGame.info.x_gem);
		assertEquals(80, MyGame.info.levs.length);
	}
}
