/*
 * Stateless static helpers for parsing, hashing, matching and formatting strings. The str2 parsers
 * return a default given by the caller instead of throwing. findMatchestSum builds on str2Double,
 * so blank or bad numbers count as 0. Most methods treat null as absent rather than throwing, and
 * each method stands alone.
 */
package cn.m4399.recharge.utils.common;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.CharacterStyle;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
* @Description:  字符串工具类
 */
public class StringUtils {

    /**
     * Returns def when value is null or is not a plain integer. For example, " 5" with a leading
     * space gives def. Parse errors are only printed.
     */
    public static int str2Int(String value, int def) {
        if (value != null) {
            try {
                return Integer.parseInt(value);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return def;
    }

    public static long str2Long(String value, long def) {
        if (value != null) {
            try {
                return Long.parseLong(value);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return def;
    }

    /**
     * Double.parseDouble trims whitespace and also accepts forms such as "1e2" (100.0) and "NaN".
     * Anything else falls back to def.
     */
    public static double str2Double(String value, double def) {
        if (value != null) {
            try {
                return Double.parseDouble(value);
            } catch (NumberFormatException e) {
                // 数字格式转化异常，此处使用默认值
                e.printStackTrace();
            }
        }
        return def;
    }

    /**
     * 计算字符串的MD5值
     *
     * @param string
     */
    public static String strToMd5(String string) {
        // Null and empty both give null rather than a hash.
        if (string == null || string.length() == 0) {
            return null;
        }
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            String encoding = "UTF-8";
            md5.update(string.getBytes(encoding));
            byte[] digest = md5.digest();
            StringBuffer hexString = new StringBuffer("");
            for (int i = 0; i < digest.length; i++) {
                int b = digest[i];
                // Digest bytes are signed, so -1 is shifted to 255 ("ff"). Values below 16 get a
                // leading zero, so 10 becomes "0a". This keeps the result at 32 lowercase hex
                // chars.
                if (b < 0) {
                    b += 256;
                }
                if (b < 16) {
                    hexString.append("0");
                }
                hexString.append(Integer.toHexString(b));
            }
            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String extractSubstring(String rawstr, String matcher, String otherString) {
        // matcher and otherString are joined into the regex unescaped, so any metacharacters in
        // them act as pattern syntax. For example, rawstr "a=1&b=2" with matcher "a=" and
        // otherString "&" yields "1". No match, or an empty rawstr, yields null.
        String subString = null;
        // (.*?)代表取中间的结果字符串，其中？代表最小匹配，如果不加？就是最大匹配了 （.*?）
        Pattern pattern = Pattern.compile(matcher + "(.*?)" + otherString);
        if (!StringUtils.isEmpty(rawstr)) {
            Matcher finder = pattern.matcher(rawstr);
            if (finder.find()) {
                // 如果匹配到，提取第一个小括号的内容，也即（.*？）中的内容
                subString = finder.group(1);
            }
        }
        return subString;
    }

    public static boolean isEmpty(String value) {
        return value == null || value.length() == 0;
    }

    public static boolean match(String init, String matchRes) {
        boolean gonext = false;
        if (null == matchRes) {
            // 未指定匹配规则时不匹配
            gonext = false;
        } else if (matchRes.indexOf("-") == -1) {
            // 确定的匹配，如：测试code=101,REQUEST:WEIXIN,回调信息：SUCCESS
            // 当前仅支持：某次请求的回调
            String[] esplits = matchRes.split(",");
            // This is an exact, case-sensitive match against comma-separated tokens. init "101"
            // against "100,101" gives true, but against "1010" gives false. init must be non-null
            // on this branch, because equals is called on it.
            for (int j = 0; j < esplits.length; j++) {
                if (init.equals(esplits[j])) {
                    gonext = true;
                    break;
                }
            }
        } else {
            // 模糊的匹配，从几种请求，某几种回调，到所有请求的回调等
            // 暂做简单处理，任何一种模糊请求都认为其起作用，且默认为true
            // 参数单一匹配，例如：测试code=-101,REQUEST:WEIXIN,回调信息：SUCCESS
            // 参数多种匹配，例如：测试code=-,REQUEST:WEIXIN-ALY,回调信息：SUCCESS
            // 参数精确匹配，例如：测试code=-,REQUEST:-,回调信息：USER_NULL-FAILED
            gonext = true;
        }
        return gonext;
    }

    /**
     * 查找数组中不小于val且与val最接近的数值的下标，找不到时返回最后一个下标
     */
    public static int findMatchestSum(String val, String array[]) {
        // An unparsable or blank val counts as 0. The loop keeps the smallest non-negative gap
        // (value - val). Ties keep the earlier index because the test is strict, and -1 in tag
        // marks that nothing has been kept yet.
        Double dval = StringUtils.str2Double(val, 0);
        Double tag = -1.0;
        int location = -1;
        int i = 0;
        for (int length = array.length; i < length; i++) {
            if (array[i] == null || array[i].length() == 0) {
                continue;
            } else {
                // A non-numeric entry parses to 0, so it can still be chosen when val is 0 or
                // less.
                double value = StringUtils.str2Double(array[i], 0);
                double interval = value - dval;
                if (interval >= 0) {
                    if (tag > interval || tag == -1) {
                        tag = interval;
                        location = i;
                    }
                }
            }
        }
        // After the loop, i equals array.length, so the fallback is the last index, or -1 for an
        // empty array. Example: val "25" over {"10","30","50"} gives gaps -15, 5 and 25, so index
        // 1 is returned; val "60" leaves no non-negative gap, so index 2 is returned.
        if (location == -1) {
            location = i - 1;
        }
        return location;
    }

    /**
     * 检测是否包含指定的关键字
     * 
     * @param original
     *            原始字符串
     * @param keyword
     *            关键字
     * @return
     */
    public static boolean hasKeyword(String original, String keyword) {
        if (original == null || keyword == null) {
            return false;
        }
        // An empty keyword always matches, because indexOf of an empty string is 0.
        return original.indexOf(keyword) != -1;
    }

    /**
     * 将字串的部分字符染上不同颜色
     *
     * @param origin
     *            原始字串
     * @param format
     *            包含一个%s引用原始字串
     * @param decorations
     *            基本字符装饰类
     * @return 格式化后的Span字串
     */
    public static SpannableStringBuilder sectionFormat(String origin, String format, CharacterStyle... decorations) {
        // String.format sits outside the try, so a format that does not fit one argument throws to
        // the caller.
        String source = String.format(format, origin);
        SpannableStringBuilder styled;
        try {
            styled = new SpannableStringBuilder(source);

            // The span goes on the first occurrence of origin in the formatted text, which may
            // fall inside the format's own text if that text contains origin. If origin is absent,
            // index is -1 and setSpan throws, so the catch returns the text unstyled.
            // SPAN_EXCLUSIVE_INCLUSIVE extends the style to text inserted later at the span's end.
            int index = source.indexOf(origin);
            for (CharacterStyle finery : decorations) {
                styled.setSpan(finery, index, index + origin.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        } catch (Exception e) {
            styled = new SpannableStringBuilder(source);
        }
        return styled;
    }

    /**
     * 全角符号转半角符号
     *
     * @param input
     * @return 半角字符串
     */
    public static String pucToSBC(String input) {
        // input must be non-null.
        char c[] = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            // The bounds are exclusive, so only 65281 through 65374 are shifted; for example,
            // 65281 minus 65248 gives 33. 12288 maps to 32.
            if (c[i] == 12288) {
                c[i] = (char) 32;
                continue;
            }
            if (c[i] > 65280 && c[i] < 65375)
                c[i] = (char) (c[i] - 65248);
        }
        return new String(c);
    }

    /**
     * 校验所有字符是否为数值
     * 
     * @param value
     */
    public static boolean checkDigitalString(String value) {
        if (!isEmpty(value)) {
            final int len = value.length();
            for (int i = len - 1; i >= 0; --i) {
                // Character.isDigit accepts any Unicode decimal digit, not only 0-9. Null and
                // empty input return false.
                if (!Character.isDigit(value.charAt(i))) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }
}
