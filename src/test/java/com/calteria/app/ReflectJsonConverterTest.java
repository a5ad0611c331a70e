package com.calteria.app;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** A bean's public fields become JSON under their JsonName, with lists and maps nested. */
@RunWith(RobolectricTestRunner.class)
public class ReflectJsonConverterTest {
    public static class Item {
        @JsonName("item_id")
        public int id;

        Item(int id) {
            this.id = id;
        }
    }

    public static class Bean {
        @JsonName("user_name")
        public String name = "Ann";
        public List<Item> items = Arrays.asList(new Item(1), new Item(2));
        public Map<String, Object> extra = new LinkedHashMap<>();
    }

    @Test
    public void aBeanBecomesJsonUnderItsJsonNames() throws Exception {
        Bean bean = new Bean();
        bean.extra.put("level", 3);
        bean.extra.put("best", new Item(9));
        JSONObject json = ReflectJsonConverter.toJsonObject(bean);
        assertEquals("Ann", json.getString("user_name"));
        assertEquals(2, json.getJSONArray("items").getJSONObject(1).getInt("item_id"));
        assertEquals(3, json.getJSONObject("extra").getInt("level"));
        assertEquals(9, json.getJSONObject("extra").getJSONObject("best").getInt("item_id"));
    }
}
