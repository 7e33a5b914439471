/*
 * Stand-in for the maker's library class (not served by any registry):
 * isBlank and isNotBlank are handed on to commons-lang3.
 */
package com.yqbsoft.laser.service.tool.util;

public class StringUtils extends org.apache.commons.lang3.StringUtils {
}
