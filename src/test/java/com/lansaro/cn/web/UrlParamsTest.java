/*
 * Checks that UrlParams.parseParams turns a url's query into a map. Keys and values are
 * lowercased, a key with no '=' maps to "", and a repeated key keeps its last value. Percent
 * escapes stay as written, and the query is read only between the first and second '?'.
 */
package com.lansaro.cn.web;

import com.lansaro.cn.common.UrlParams;

import org.junit.Test;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** common.UrlParams: how a scanned or linked url's query becomes the params the app sends on. */
public class UrlParamsTest {

    @Test
    public void theQueryBecomesLowercaseKeysAndValues() {
        // The '#clinic' before the '?' does not stop the query, and "Flag" with no '=' still
        // counts, which makes three pairs.
        HashMap<String, String> params = UrlParams.parseParams("https://m.shop.example/customer/index.html#clinic?Clinic_Id=12&Name=AbC&Flag");
        assertEquals(3, params.size());
        assertEquals("12", params.get("clinic_id"));
        assertEquals("abc", params.get("name"));
        assertEquals("", params.get("flag"));

        // With a second '=' in the pair, the text after it is dropped and only "b" is kept.
        assertEquals("b", UrlParams.parseParams("x?a=b=c").get("a"));
        assertEquals("2", UrlParams.parseParams("x?a=1&a=2").get("a"));
        assertEquals("a%20b", UrlParams.parseParams("x?q=a%20b").get("q"));
        // The empty pieces from "&&" and the trailing "&" are skipped, so only a=1 is left.
        assertEquals(1, UrlParams.parseParams("x?&&a=1&").size());
    }

    @Test
    public void onlyTheTextBetweenTheFirstAndSecondQuestionMarkCounts() {
        // The second '?' ends the query, so b=2 is never read.
        assertEquals(1, UrlParams.parseParams("x?a=1?b=2").size());
        // The surrounding spaces are trimmed away, so the value is "1", not "1  ".
        assertEquals("1", UrlParams.parseParams("  x?a=1  ").get("a"));
        assertTrue(UrlParams.parseParams("https://m.shop.example/p").isEmpty());
        assertTrue(UrlParams.parseParams("https://m.shop.example/p?").isEmpty());
        assertTrue(UrlParams.parseParams("?").isEmpty());
        assertEquals("1", UrlParams.parseParams("?a=1").get("a"));
        try {
            UrlParams.parseParams(null);
            throw new AssertionError("a null url must throw");
        } catch (NullPointerException expected) {
        }
    }
}
