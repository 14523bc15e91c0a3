package com.brivavan.moegirlcafe.bean;

/**
 * The manager's look, as a marriage carries it: "hair_face_hairColor_clothes_facewear_headwear",
 * numbers, -1 for nothing worn. Parts missing at the end keep their defaults.
 */
public class ManagerSettings {
	public int hair;
	public int face;
	private int hairColor = 0xffffff;
	private int clothes = -1;
	private int facewear = -1;
	private int headwear = -1;

	public void parse(String settings) {
		String[] v = settings.split("_");
		int[] parts = { hair, face, hairColor, clothes, facewear, headwear };
		for (int i = 0; i < v.length && i < parts.length; i++) {
			parts[i] = Integer.parseInt(v[i].trim());
		}
		hair = parts[0];
		face = parts[1];
		hairColor = parts[2];
		clothes = parts[3];
		facewear = parts[4];
		headwear = parts[5];
	}

	public int getHairColor() {
		return hairColor;
	}

	public int getClothesAnim() {
		return clothes;
	}

	public int getFacewearAnim() {
		return facewear;
	}

	public int getHeadwearAnim() {
		return headwear;
	}
}
