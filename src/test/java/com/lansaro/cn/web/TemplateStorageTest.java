/*
 * Tests TemplateInjected's two stores: templates, grouped by version and keyed by route, and the
 * page's key/value data, which is written to the file "Data" in the app's files dir. Templates are
 * read back through loadAll as a route-to-data JSON string. Data reaches the page through
 * loadData, which evaluates the named window callback in the XWalkView. Data writes land later
 * than the saveData call, so the test polls the file and the log with waitFor instead of asserting
 * at once. Each step also creates a new instance, which shows the state is read from disk.
 */
package com.lansaro.cn.web;

import com.alibaba.fastjson.JSONObject;
import com.lansaro.cn.jsbridge.JsCallback;
import com.lansaro.cn.jsbridge.TemplateInjected;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.xwalk.core.XWalkView;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;

/** jsbridge.TemplateInjected's storage: one template version kept at a time, and the page's data, both kept on disk. */
public class TemplateStorageTest extends WebTestCase {

    private static JSONObject json(String text) {
        return JSONObject.parseObject(text);
    }

    /**
     * Returns "" when the file is missing or unreadable, so a waitFor that polls before the first
     * write lands keeps waiting instead of failing.
     */
    private static String read(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }

    @Test
    public void oneVersionOfTemplatesIsKeptAndSurvivesARestart() {
        TemplateInjected template = new TemplateInjected(null);
        assertEquals("", template.loadAll(json("{\"version\":\"1\"}")));
        template.save(json("{\"version\":\"1\",\"route\":\"home\",\"data\":\"h1\"}"));
        template.save(json("{\"version\":\"1\",\"route\":\"list\",\"data\":\"l1\"}"));
        // A second save under the same version and route replaces "h1", so only "h2" is read back
        // for home.
        template.save(json("{\"version\":\"1\",\"route\":\"home\",\"data\":\"h2\"}"));
        assertEquals("{\"home\":\"h2\",\"list\":\"l1\"}", template.loadAll(json("{\"version\":\"1\"}")));

        // A new version replaces the old one
        template.save(json("{\"version\":\"2\",\"route\":\"detail\",\"data\":\"d\"}"));
        // Saving under version 2 drops everything kept for version 1, so version 1 now reads as
        // "".
        assertEquals("", template.loadAll(json("{\"version\":\"1\"}")));

        // A fresh instance has only what was written to disk, so reading version 2 here shows the
        // templates survive a restart.
        TemplateInjected restarted = new TemplateInjected(null);
        assertEquals("{\"detail\":\"d\"}", restarted.loadAll(json("{\"version\":\"2\"}")));
        assertEquals("", restarted.loadAll(json("{\"version\":\"1\"}")));
    }

    @Test
    public void thePagesDataIsEmptyAtFirstAndKeepsTheLastValueOfAKey() {
        XWalkView web = web(route("/App/lansaro/main", null));
        TemplateInjected template = new TemplateInjected(null);
        template.loadData(new JsCallback("first", web));
        // The callback is answered by evaluating window['first'] with the data as a string
        // argument, and with nothing stored that string is '{}'.
        waitFor("the empty data", () -> log("XWalkView").contains("evaluate window['first']('{}')"));

        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "Data");
        template.saveData(json("{\"key\":\"a\",\"value\":\"1\"}"));
        // The write happens after saveData returns, so the file is polled until it holds the
        // expected JSON.
        waitFor("the first value stored", () -> read(file).equals("{\"a\":\"1\"}"));
        template.saveData(json("{\"key\":\"a\",\"value\":\"2\"}"));
        waitFor("the value replaced", () -> read(file).equals("{\"a\":\"2\"}"));
        template.saveData(json("{\"key\":\"b\",\"value\":\"3\"}"));
        waitFor("the values stored", () -> read(file).equals("{\"a\":\"2\",\"b\":\"3\"}"));

        // A new instance answers with both stored keys, which shows the data is read back from the
        // file.
        new TemplateInjected(null).loadData(new JsCallback("again", web));
        waitFor("the stored data", () -> log("XWalkView").contains("evaluate window['again']('{\"a\":\"2\",\"b\":\"3\"}')"));

        // Saves made in quick succession are all kept
        for (int i = 0; i < 200; i++) {
            template.saveData(json("{\"key\":\"k" + i + "\",\"value\":\"" + i + "\"}"));
        }
        // Each stored pair holds exactly one "\":\"" separator, so the split count minus one
        // counts pairs: a and b plus k0 to k199 give 2 + 200 = 202.
        waitFor("every quick save stored", () -> read(file).split("\":\"", -1).length - 1 == 202);
    }
}
