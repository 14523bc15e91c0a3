/*
 * Starts and drives the game under libGDX: the constructor publishes the instance and the platform
 * handler, create() builds everything in a fixed order, render() advances the frame counters and
 * paints through the map manager, and touches are scaled from screen pixels to HUD units before
 * they reach it. render() and the touch handlers read MGC2Game.g and mm, which only create()
 * assigns, so create() has to run first.
 */
package com.brivavan.restaurant;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.brivavan.engine.Global;
import com.brivavan.engine.font.TextFont;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.moegirlcafe.cache.cfg.loader.AutoExchangeRulesDef;
import com.brivavan.moegirlcafe.cache.cfg.loader.ContractMainDef;
import com.brivavan.moegirlcafe.cache.cfg.loader.DoubleResetDef;
import com.brivavan.moegirlcafe.cache.cfg.loader.ExchangeMainDef;
import com.brivavan.moegirlcafe.cache.cfg.loader.F_DecoDef;
import com.brivavan.moegirlcafe.cache.cfg.loader.F_ShelfDef;
import com.brivavan.moegirlcafe.cache.cfg.loader.MenuDef;
import com.brivavan.moegirlcafe.cache.cfg.loader.MissionDef;
import com.brivavan.moegirlcafe.cache.cfg.loader.RollWheelData;
import com.brivavan.moegirlcafe.cache.cfg.loader.SensitiveWords;
import com.brivavan.moegirlcafe.cache.cfg.loader.StaffDef;
import com.brivavan.moegirlcafe.cache.cfg.loader.Theme;
import com.brivavan.restaurant.lan.Lan;
import com.brivavan.restaurant.net.MGC2Client;
import com.brivavan.server.GameServer;

import java.lang.reflect.Method;

/**
 * The game as libGDX runs it: create() sets the language, loads the tables, logs in and builds
 * the cafe; render() paints a frame; touches reach the map manager in HUD points.
 */
public class MGC2Main implements ApplicationListener {
	/**
	 * Set by the constructor; containsMethods reads it without a check, so calling that before any
	 * MGC2Main exists throws a NullPointerException.
	 */
	public static MGC2Main instance;

	public final MGC2DeviceHandler handler;
	public MGC2Client client;
	public MGC2MapManager mm;

	public MGC2Main(MGC2DeviceHandler handler) {
		instance = this;
		this.handler = handler;
	}

	/** Whether the platform handler has a public method of that name. */
	public static boolean containsMethods(String name) {
		// getMethods lists public methods, inherited ones included, and only names are compared,
		// so overloads of one name count as a single match.
		for (Method m : instance.handler.getClass().getMethods()) {
			if (m.getName().equals(name)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void create() {
		Lan.setLanguage(handler.getSystemLanguage());
		AutoExchangeRulesDef.load();
		ContractMainDef.load();
		DoubleResetDef.load();
		ExchangeMainDef.load();
		F_DecoDef.load();
		F_ShelfDef.load();
		MenuDef.load();
		MissionDef.load();
		StaffDef.load();
		Theme.load();
		RollWheelData.load();
		SensitiveWords.load();
		DoubleResetDef.updateCollectActivityTitle(Statics.SERVER_TIME_ZONE);
		// Graphics and font are made before the map manager, because its constructor copies
		// MGC2Game.font into its own field.
		MGC2Game.g = new Graphics();
		MGC2Game.font = new TextFont();
		client = new MGC2Client(GameServer.getInstance());
		// Login needs no map manager, but the client's other requests read the player through
		// MGC2MapManager.instance, so they only work once this constructor has run.
		mm = new MGC2MapManager(client.login(handler.getUserSource()), client);
		Gdx.input.setInputProcessor(new InputAdapter() {
			// Scales by the screen size read at each touch; for example, if HUDWidth were 960 on a
			// 1920-pixel-wide screen, x = 1000 would give 500.0.
			private float hudX(int x) {
				return x * (float) Global.HUDWidth / Gdx.graphics.getWidth();
			}

			private float hudY(int y) {
				return y * (float) Global.HUDHeight / Gdx.graphics.getHeight();
			}

			@Override
			public boolean touchDown(int x, int y, int pointer, int button) {
				return mm.pointerPressed(hudX(x), hudY(y));
			}

			@Override
			public boolean touchDragged(int x, int y, int pointer) {
				return mm.pointerDragged(hudX(x), hudY(y));
			}

			@Override
			public boolean touchUp(int x, int y, int pointer, int button) {
				return mm.pointerReleased(hudX(x), hudY(y));
			}
		});
	}

	@Override
	public void render() {
		Global.MAIN_LOOP++;
		Global.MAIN_LOOP_N++;
		MGC2Game.g.beginFrame();
		mm.paint(MGC2Game.g);
	}

	/** Ends the player's session at the server. */
	public void logout() {
		client.logout();
	}

	/**
	 * Nothing is needed on resize, because hudX and hudY read the current screen size on every
	 * touch.
	 */
	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
	}
}
