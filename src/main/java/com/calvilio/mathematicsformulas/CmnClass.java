/*
 * Maps a formula id to the resources and the screen action used to show it. caseResourceId gives a
 * layout, or for any other type a drawable, and caseIntentFilter gives the intent action. Ids 8,
 * 9, 44–54 and 98 get their own action. Other ids fall back to the formula_solution layout and the
 * FormulaSolution action.
 */
package com.calvilio.mathematicsformulas;

/**
 * Maps a formula id to its layout, its image and the intent action of its screen.
 */
public class CmnClass {

	/**
	 * type is compared with equals, so a null type throws NullPointerException; any other non-null
	 * value selects the drawable branch.
	 */
	static int caseResourceId(int formula_id, String type) {
		if (type.equals("layout")) {
			switch (formula_id) {
			case 8:
				return R.layout.formula8;
			case 9:
				return R.layout.formula9;
			case 44:
				return R.layout.formula44;
			case 45:
				return R.layout.formula45;
			case 46:
				return R.layout.formula46;
			// 48 shares 47's layout, as 53 shares 52's, yet each keeps its own image: (48,
			// "layout") gives formula47, (48, "imageview") gives formula48.
			case 47:
			case 48:
				return R.layout.formula47;
			case 49:
				return R.layout.formula49;
			case 50:
				return R.layout.formula50;
			case 51:
				return R.layout.formula51;
			case 52:
			case 53:
				return R.layout.formula52;
			case 54:
				return R.layout.formula54;
			case 98:
				return R.layout.formula98;
			default:
				return R.layout.formula_solution;
			}
		}
		// "imageview": the formula's image
		switch (formula_id) {
		case 8:
			return R.drawable.formula8;
		case 9:
			return R.drawable.formula9;
		case 10:
			return R.drawable.formula10;
		case 44:
			return R.drawable.formula44;
		case 45:
			return R.drawable.formula45;
		case 46:
			return R.drawable.formula46;
		case 47:
			return R.drawable.formula47;
		case 48:
			return R.drawable.formula48;
		case 49:
			return R.drawable.formula49;
		case 50:
			return R.drawable.formula50;
		case 51:
			return R.drawable.formula51;
		case 52:
			return R.drawable.formula52;
		case 53:
			return R.drawable.formula53;
		case 54:
			return R.drawable.formula54;
		case 98:
			return R.drawable.formula98;
		// Id 10 has an image but no layout or action of its own; ids with no case return 0.
		default:
			return 0;
		}
	}

	static String caseIntentFilter(int formula_id) {
		switch (formula_id) {
		case 8:
		case 9:
		case 44:
		case 45:
		case 46:
		case 47:
		case 48:
		case 49:
		case 50:
		case 51:
		case 52:
		case 53:
		case 54:
		case 98:
			// For example 44 gives "com.calvilio.mathematicsformulas.Formula44".
			return "com.calvilio.mathematicsformulas.Formula" + formula_id;
		default:
			return "com.calvilio.mathematicsformulas.FormulaSolution";
		}
	}
}
