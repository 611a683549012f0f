package be.ac.teltetia.lfsab1509.wizardsquest;

public final class R {
	public static final class attr {
	}

	public static final class dimen {
		public static final int activity_horizontal_margin = 2131034112;
		public static final int activity_vertical_margin = 2131034113;
	}

	public static final class drawable {
		public static final int ic_launcher = 2130837504;
		public static final int icon = 2130837505;
	}

	public static final class id {
		public static final int action_settings = 2131296257;
		public static final int video = 2131296256;
	}

	public static final class layout {
		public static final int home_video = 2130903040;
	}

	public static final class menu {
		public static final int home_video = 2131230720;
	}

	public static final class raw {
		public static final int basicattack = 2130968576;
		public static final int boss = 2130968577;
		public static final int fireball = 2130968578;
		public static final int ice = 2130968579;
		public static final int levitosia = 2130968580;
		public static final int map0 = 2130968581;
		public static final int map1 = 2130968582;
		public static final int map2 = 2130968583;
		public static final int map2a = 2130968584;
		public static final int map2b = 2130968585;
		public static final int map2c = 2130968586;
		public static final int map3 = 2130968587;
		public static final int plasma = 2130968588;
		public static final int seal = 2130968589;
		public static final int trailer = 2130968590;
	}

	public static final class string {
		public static final int action_settings = 2131099649;
		public static final int hello_world = 2131099650;
		public static final int title_activity_home_video = 2131099648;
	}

	public static final class style {
		public static final int AppBaseTheme = 2131165184;
		public static final int AppTheme = 2131165185;
	}
}
