/*
 * Stand-in for the maker's engine (not served anywhere): one frame of a sprite action. It holds
 * its collision areas (from the sprite's layout file) and its modules; painting draws nothing.
 */
package com.brivavan.engine.animation.normal;

import com.badlogic.gdx.math.Vector2;
import com.brivavan.j2me.lcdui.Graphics;

import java.util.ArrayList;

public class Frame {
	public Module[] modules = new Module[0];
	public final ArrayList<CollisionArea> areas = new ArrayList<CollisionArea>();
	/** Modules tinted by setColor and their colour; null when untinted. */
	public int[] tintModules;
	public int tint;

	public Frame() {
	}

	public Frame(Module module) {
		modules = new Module[] { module };
	}

	public void addModule(Module m, Vector2 position, float scaleX, float scaleY) {
		Module[] grown = new Module[modules.length + 1];
		System.arraycopy(modules, 0, grown, 0, modules.length);
		grown[modules.length] = m;
		modules = grown;
	}

	/** The areas as the layout file gives them, in HUD pixels (list rows: relative to the row centre). */
	public CollisionArea[] getCollisionAreas() {
		CollisionArea[] re = new CollisionArea[areas.size()];
		for (int i = 0; i < re.length; i++) {
			CollisionArea a = areas.get(i);
			re[i] = new CollisionArea(a.x, a.y, a.width, a.height);
		}
		return re;
	}

	/** The layout files are written in HUD pixels already, so this is the same copy. */
	public CollisionArea[] getReformedCollisionAreas() {
		return getCollisionAreas();
	}

	public void setColor(int[] modules, int color) {
		tintModules = modules;
		tint = color;
	}

	public void paint(Graphics g) {
	}

	public void paintFrame(Graphics g) {
	}

	public void paintFrame(Graphics g, CollisionArea area) {
	}

	public void paintFrame(Graphics g, CollisionArea area, float scale) {
	}

	public void paintFrame(Graphics g, float x, float y) {
	}

	public void paintFrame(Graphics g, float x, float y, float scale) {
	}

	public void paintFrame(Graphics g, float x, float y, boolean center, float scale) {
	}

	public void paintFrame(Graphics g, float x, float y, float width, float height) {
	}

	public void paintFrame(Graphics g, float x, float y, float angle, boolean center, float scaleX, float scaleY) {
	}

	public void paintFrameFlipX(Graphics g, float x, float y, float angle, boolean center, float scaleX, float scaleY) {
	}

	public void paintNinePatch(Graphics g, CollisionArea area) {
	}

	public void paintNinePatch(Graphics g, CollisionArea area, float alpha) {
	}

	public void paintNinePatch(Graphics g, float centerX, float centerY, float width, float height) {
	}

	public void paintNinePatchP(Graphics g, float centerX, float centerY, float width, float height, float alpha) {
	}
}
