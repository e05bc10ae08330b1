package android.support.compat;

public final class R {
    public static final class attr {
        public static final int font = 2130837618;
        public static final int fontProviderAuthority = 2130837619;
        public static final int fontProviderCerts = 2130837620;
        public static final int fontProviderPackage = 2130837621;
        public static final int fontProviderQuery = 2130837622;
        public static final int fontStyle = 2130837623;
        public static final int fontWeight = 2130837624;
    }

    public static final class id {
        public static final int italic = 2131165527;
        public static final int normal = 2131165538;
    }

    public static final class styleable {
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderPackage = 2;
        public static final int FontFamily_fontProviderQuery = 3;
        public static final int[] FontFamily = new int[]{2130837619, 2130837620, 2130837621, 2130837622};
        public static final int FontFamilyFont_font = 0;
        public static final int FontFamilyFont_fontStyle = 1;
        public static final int FontFamilyFont_fontWeight = 2;
        public static final int[] FontFamilyFont = new int[]{2130837618, 2130837623, 2130837624};
    }
}
