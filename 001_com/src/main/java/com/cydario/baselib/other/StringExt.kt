/*
 * String helpers for character-class checks, regex-based format validation, punctuation stripping,
 * first-letter case changes, coloring matched text, display-width counting and phone masking. Each
 * function works only on its receiver or argument and keeps no state. Validators compile their
 * pattern on every call and use full-string matching, so a partial match returns false.
 */
package com.cydario.baselib.other

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import java.util.Locale
import java.util.regex.Pattern

/**
 * 检测字符串中是否有字母
 */
fun String.isLetter(): Boolean {
    // Scans the whole string and returns true if any character is a letter, Unicode letters
    // included; an empty string gives false.
    var flag = false
    for (c in this) {
        if (Character.isLetter(c)) flag = true
    }
    return flag
}


/**
 * 检测字符穿中是否有数字
 */
fun String.isDigit(): Boolean {
    var flag = false
    for (c in this) {
        if (Character.isDigit(c)) flag = true
    }
    return flag
}


/**
 * 判断是否为字母与数字的组合
 */
fun String.isLetterDigit(): Boolean {
    // Only ASCII letters and digits are allowed, and both kinds must appear: "ab12" and "1a2b"
    // match, "abc" and "ab-1" do not.
    val str = "^((([A-Za-z]+[0-9]+)+([0-9]*[A-Za-z]*)*)|(([0-9]+[A-Za-z]+)+([A-Za-z]*[0-9]*)*))$"
    val p = Pattern.compile(str)
    val m = p.matcher(this)
    return m.matches()
}

fun String.stringFilter(): String {
    // 定义正则表达式
    var message = this
    // Hyphen, underscore, backslash, ASCII double quote and whitespace are not in this class and
    // survive the replacement.
    val regEx = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?！￥…（）—【】‘；：”“’。，、？]"
    val p = Pattern.compile(regEx)
    val m = p.matcher(message)
    //将匹配到的字符替换为空
    message = m.replaceAll("")

    val st = message.toCharArray()

    // Two-phase trim: with sta 0, first skips characters at or below 0x20; then, with sta 1, last
    // moves back the same way. For example, "  a b " becomes "a b". An all-blank string ends with
    // first one past last, so it yields "".
    var first = 0
    var last = st.size - 1
    var sta = 0
    while (first <= last) {
        //去除前后空格，tab键
        val c = if (sta == 0) st[first] else st[last]
        if (c.toInt() <= 0x0020) {
            if (sta == 0) {
                first++
            } else {
                last--
            }
        } else if (sta == 0) {
            sta = 1
        } else {
            //操作完成，跳出循环

            break
        }//判断前面是否为空格等符号，
    }
    message = message.substring(first, last + 1)
    return message
}

/**
 * 判断是否为纯数字或纯字母
 *
 */
fun String?.isPsd(): Boolean {
    // The first branch matches all digits and the second all ASCII letters: "12" and "ab" give
    // true, "a1" gives false, and "" gives true.
    val str = "^[0-9]*|[a-zA-Z]*$"
    val p = Pattern.compile(str)
    val m = p.matcher(this)
    return m.matches()
}





/**
 * 判断是否是空
 */
fun String?.isEmptyBase(): Boolean {
    // Null, empty, or text made only of spaces, tabs, CR and LF counts as empty; for example,
    // "\t\n" gives true.
    if (isNullOrEmpty() || this == " ") {
        return true
    }


    for (i in 0 until this!!.length) {
        val c = this[i]
        if (c != ' ' && c != '\t' && c != '\r' && c != '\n') {
            return false
        }
    }
    return true
}

/**
 * 空字符修改为非空
 */
fun String?.null2Length0(): String = this ?: ""


/**
 * 将字符串首字母设置为大写
 */
fun String?.upperFirstLetter(): String? {
    if (this.isEmptyBase())
        return this

    //如果首字母不是大写
    if (Character.isLowerCase(this!![0])) {
        //将其转为大写
        val ch = this[0].toInt() - 'a'.toInt() + 'A'.toInt()
        return ch.toChar().toString() + this.substring(1)
    }
    return this
}

/**
 * 将字符串首字母设置为小写
 */
fun String?.lowerFirstLetter(): String? {
    if (this.isEmptyBase())
        return this
    //如果首字母是大写
    if (Character.isUpperCase(this!![0])) {
        //将其转为小写
        val ch = this[0].toInt() + 'a'.toInt() - 'A'.toInt()
        return ch.toChar().toString() + this.substring(1)
    }
    return this
}

/**
 * 判断是否为中文
 */
fun String?.isChinese(): Boolean {
    val str = "^[\u4e00-\u9fa5]+$"
    val p = Pattern.compile(str);
    val m = p.matcher(this);
    return m.matches()
}

/**
 * 判断身份证号
 */
fun String?.isIDCard(): Boolean {
    // Accepts 15 digits, or 17 digits followed by a digit or uppercase X. Only length and
    // characters are checked.
    val str = "(^\\d{15}$)|(^\\d{17}([0-9]|X)$)"
    return Pattern.matches(str, this)
}

/**
 * 判断员工编号
 */
fun String.isEmployeeNumber(): Boolean {
    val pattern = Pattern.compile("^\\d{6}$")
    return pattern.matcher(this).matches()
}

/**
 * 判断座机号
 */
fun String?.isLandlineNO(): Boolean {
    if (this.isEmptyBase()) return false
    // 验证带"-"区号的
    val pa = Pattern.compile("^[0][1-9]{2,3}-[0-9]{5,10}$")
    // 验证没有区号的
    val pat = Pattern.compile("^[1-9]{1}[0-9]{5,8}$")
    // Strings longer than 9 characters need an area code: "0", two or three digits from 1-9, a
    // hyphen, then 5 to 10 digits (for example "021-1234567"). Shorter strings must be 6 to 9
    // digits with no leading 0 (for example "88886666").
    if (this!!.length > 9) {
        val matcher = pa.matcher(this)
        return matcher.matches()
    } else {
        val matcher = pat.matcher(this)
        return matcher.matches()

    }
}

/**
 * 验证手机号码
 */
fun String?.isMobileNo(): Boolean {
    // Eleven digits, where the first is 1 and the second is 2 through 9.
    val str = "^[1][2-9]\\d{9}$"
    return Pattern.matches(str, this)
}

/**
 * 判断邮箱
 */
fun String?.isEmailValid(): Boolean {
    // Local part of letters, digits, _, - and dots. The domain is either a bracketed three-octet
    // prefix or dot-terminated labels, ending in 2 to 4 letters or 1 to 3 digits, with an optional
    // closing bracket.
    val str = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\" +
            ".[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]" +
            "{2,4}|[0-9]{1,3})(\\]?)$"
    return Pattern.matches(str, this)
}
/**
 * 判断身份证号
 */
fun String.isLegalId(): Boolean {
    val str = "(^\\d{15}$)|(^\\d{17}([0-9]|X)$)"
    return Pattern.matches(str, this)
}
/**
 * 设置指定文字变色
 * @param specifiedTexts 需要设置的文字颜色
 * @param color 需要设置的颜色
 */
fun String.setSpecifiedTextsColor(specifiedTexts: String,color : Int): SpannableStringBuilder{
    var sumText = this;
    var index = 0;
    var start = 0;
    var end = 0;
    var startList = ArrayList<Int>();
    var lengthText = specifiedTexts.length
    // 空文字无法查找，直接返回
    if (lengthText == 0) return SpannableStringBuilder(this)
    // Finds non-overlapping matches; start holds the absolute offset in this. For "abab" with
    // "ab": hits at 0 and then 2, then sumText becomes "" and the loop breaks.
    while (true) {
        index = sumText.indexOf(specifiedTexts)
        if(index != -1){
            start += index;
            startList.add(start)
            end = start + lengthText;
            start = end;
            sumText = this.substring(start);
        }

        if (index == -1){
            break;
        }
    }

    val styledText = SpannableStringBuilder(this);

    for (star in startList){
        // Each hit gets its own span; EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge
        // uncolored.
        styledText.setSpan(ForegroundColorSpan(color), star, star + lengthText,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
    return styledText;
}

/**
 * 获取不同类型字符个数
 */
fun String.counterChars() : Int{
    if (TextUtils.isEmpty(this))
        return 0;
    var count = 0;
    for (i in 0 until this.length){
        val tmp: Char = this.get(i)
        // Codes 1 to 126 count once and all others count twice, so "a中" gives 3.
        if (tmp.toInt() >= 1 && tmp.toInt() <= 126){
            count++;
        }else{
            count += 2;
        }
    }
    return count
}

/**
 * 去除字符串内所有空白字符
 */
fun removeBlanks(content: String?): String? {
    if (content == null) {
        return null
    }
    val buf = StringBuilder()
    buf.append(content)
    // Walking backwards means a deletion never shifts characters that are still to be checked.
    for (i in buf.length - 1 downTo 0) {
        if (' ' == buf[i] || '\n' == buf[i] || '\t' == buf[i] || '\r' == buf[i]) {
            buf.deleteCharAt(i)
        }
    }
    return buf.toString()
}

/**
 * 隐藏手机号
 */
fun String?.hidePhoneNumber(): String{
    if(TextUtils.isEmpty(this))return "";

    val len = this!!.length;
    // Masks four characters near the middle: for a length of 11, index is 3, giving "138****5678".
    // Strings of 4 characters or fewer return "****".
    val index = len.let {
        if(it > 4)(it- 4)/2
        else return "****"
    }
    return this.replaceRange(index,index+4,"****").toString()
}

/**
 * 获取百分比string类型
 */
fun getPercentString(percent : Float): String? {
     // The fraction is scaled by 100 and truncated, so 0.456f gives "45%".
     return String.format(Locale.US, "%d%%", (percent * 100).toInt())
}
