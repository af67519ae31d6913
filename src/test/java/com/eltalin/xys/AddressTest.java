package com.eltalin.xys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.eltalin.xys.controller.AddressListActivity;
import com.eltalin.xys.controller.ChooseAddressActivity;
import com.eltalin.xys.controller.ChooseCityActivity;
import com.eltalin.xys.controller.ChooseDistrictActivity;
import com.eltalin.xys.controller.ChooseProvinceActivity;
import com.eltalin.xys.controller.newpackage.AddressAddActivity;
import com.eltalin.xys.controller.newpackage.AddressEditActivity;
import com.eltalin.xys.controller.newpackage.NewAddressAddActivity;
import com.eltalin.xys.entry.District;
import com.eltalin.xys.notify.UserConfig;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** J25: addresses: choose one for an order, add one through the region pickers, edit, delete, set the default. */
public class AddressTest extends AppTest {

    /**
     * Two addresses used across the tests: id 5 (Li Lei, default1 1) and id 6 (Han Mei, default1
     * 0). The assertions on ids, names and provinces refer back to these values.
     */
    private static final String TWO = "{\"status\":1,\"data\":["
            + "{\"address_id\":5,\"consignee\":\"Li Lei\",\"tel\":\"13800000000\",\"address\":\"1 Road\",\"default1\":1,"
            + "\"province\":{\"region_id\":19,\"region_name\":\"Guangdong\"},\"city\":{\"region_id\":200,\"region_name\":\"Shenzhen\"}},"
            + "{\"address_id\":6,\"consignee\":\"Han Mei\",\"tel\":\"13900000000\",\"address\":\"2 Street\",\"default1\":0,"
            + "\"province\":{\"region_id\":1,\"region_name\":\"Beijing\"},\"city\":{\"region_id\":10,\"region_name\":\"Dongcheng\"}}]}";

    /**
     * The user id set here is what the address form sends as uid; the cart test checks for "9".
     */
    @Before
    public void logIn() {
        UserConfig.getInstance().setUserId(9);
    }

    /**
     * Only the latest toast is read. Each validation assertion therefore has to follow the click
     * that raised that toast.
     */
    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Once the n-th request of the action has been answered, the server answers later ones with json. */
    private void thenReply(String action, int n, String json) throws Exception {
        // Polls for up to 10 s until the server has counted n requests of the action. If the count
        // is never reached, it still goes on and swaps the reply.
        long end = System.currentTimeMillis() + 10000;
        while (count(action) < n && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        // The pause gives the n-th request time to be answered from the old file before the file
        // is replaced. Without it, that request could be served the follow-up reply.
        Thread.sleep(300);
        reply(action, json);
    }

    private void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Asserts that the last screen started by from is the expected class, then launches that class
     * with the same intent so its extras reach it.
     */
    private <T extends Activity> T open(Class<T> screen, Activity from) {
        Intent intent = started(from);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return launch(screen, intent);
    }

    /** Hands the result the screen finished with back to the one that started it. */
    private void handBack(Activity from, Activity done) {
        // A result is only handed back once the screen has finished. The done screen's own intent
        // stands in as the request that started it.
        assertTrue(done.isFinishing());
        shadowOf(from).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
    }

    @Test
    public void chooseAnAddressOrAddOneThroughTheRegionPickers() throws Exception {
        // The reply file has to be in place before the chooser opens, because the chooser asks for
        // the address list as soon as it starts.
        reply("user_address", TWO);
        Activity order = Robolectric.setupActivity(Activity.class);
        ChooseAddressActivity.start(order, 5);
        ChooseAddressActivity chooser = open(ChooseAddressActivity.class, order);
        answered("user_address");
        String shown = texts(chooser);
        assertTrue(shown, shown.contains("Li Lei") && shown.contains("Han Mei"));

        chooser.findViewById(R.id.add_address_button).performClick();
        // Each picker loads its list from address_list, keyed by the parent region id. The picker
        // chain therefore sends 0 for provinces, then 19 (Guangdong) for cities, then 200
        // (Shenzhen) for districts.
        reply("address_list", "{\"status\":1,\"data\":[{\"region_id\":19,\"region_name\":\"Guangdong\"}]}");
        ChooseProvinceActivity provinces = open(ChooseProvinceActivity.class, chooser);
        assertEquals("0", answered("address_list").get("address_id"));
        assertTrue(texts(provinces).contains("Guangdong"));
        shadowOf((ListView) provinces.findViewById(R.id.choose_province_list)).performItemClick(0);
        reply("address_list", "{\"status\":1,\"data\":[{\"region_id\":200,\"region_name\":\"Shenzhen\"}]}");
        ChooseCityActivity cities = open(ChooseCityActivity.class, provinces);
        assertEquals("19", answered("address_list").get("address_id"));
        shadowOf((ListView) cities.findViewById(R.id.choose_city_list)).performItemClick(0);
        reply("address_list", "{\"status\":1,\"data\":[{\"region_id\":2001,\"region_name\":\"Futian\"}]}");
        ChooseDistrictActivity districts = open(ChooseDistrictActivity.class, cities);
        assertEquals("200", answered("address_list").get("address_id"));
        assertTrue(texts(districts).contains("Futian"));
        shadowOf((ListView) districts.findViewById(R.id.choose_area_list)).performItemClick(0);
        // Tapping a district finishes the district picker with the District as a serializable
        // extra. Its region id 2001 is the one from the staged reply.
        assertEquals(2001, ((District) shadowOf(districts).getResultIntent().getSerializableExtra("district")).getRegion_id());
        // Results are handed back from the bottom up, district to city to province. Only the last
        // step, back to the chooser, sends a user_address request.
        handBack(cities, districts);
        handBack(provinces, cities);
        assertEquals("select", after("user_address", () -> handBack(chooser, provinces)).get("type"));

        // The add form is launched from the intent the chooser started after the picks came back.
        // It shows all three chosen region names.
        NewAddressAddActivity form = open(NewAddressAddActivity.class, chooser);
        shown = texts(form);
        assertTrue(shown, shown.contains("Guangdong") && shown.contains("Shenzhen") && shown.contains("Futian"));
        type(form, R.id.new_add_address_detail, "3 Lane");
        // This number has eleven digits but still fails the format check. The next attempt gets
        // past the phone check and stops at the missing recipient name.
        type(form, R.id.new_add_recipients_phone, "12712345678");
        form.findViewById(R.id.new_add_address_confirm).performClick();
        assertEquals("输入手机号非正确格式", toast());
        type(form, R.id.new_add_recipients_phone, "13812345678");
        form.findViewById(R.id.new_add_address_confirm).performClick();
        assertEquals("未填收件人姓名", toast());
        type(form, R.id.new_add_recipients, "Wang");
        // The add request gets an object holding address_id 8. Once that request has been counted,
        // the next user_address request is served an array instead.
        reply("user_address", "{\"status\":1,\"data\":{\"address_id\":8}}");
        // asked + 1 is the add request triggered by the click below. thenReply waits for it before
        // changing the reply.
        int asked = count("user_address");
        form.findViewById(R.id.new_add_address_confirm).performClick();
        thenReply("user_address", asked + 1, "{\"status\":1,\"data\":[{\"address_id\":8}]}");
        waitUntil(form::isFinishing);
        Map<String, String> added = null;
        // Scans every recorded request, whatever its action, and keeps the last one whose type is
        // add. That request carries the consignee and the region ids chosen in the pickers.
        for (com.eltalin.xys.stub.StubServer.Recorded r : server.getRequests()) {
            if ("add".equals(r.fields.get("type"))) {
                added = r.fields;
            }
        }
        assertEquals("Wang", added.get("consignee"));
        assertEquals("19", added.get("province"));
        assertEquals("2001", added.get("district"));
        // The last user_address request is the address_set that follows the add, carrying the new
        // id 8 from the add reply.
        Map<String, String> set = sent("user_address");
        assertEquals("address_set", set.get("type"));
        assertEquals("8", set.get("address_id"));
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());

        // The two-address reply is staged again so the chooser's select refresh lists both
        // addresses.
        reply("user_address", TWO);
        assertEquals("select", after("user_address", () -> handBack(chooser, form)).get("type"));
        // Position 2 in the chooser list picks the address with id 6, as the assertions show.
        // Picking it sends address_set for that id and finishes the chooser with the address's
        // details.
        Map<String, String> chose = after("user_address",
                () -> shadowOf((ListView) chooser.findViewById(R.id.address_list)).performItemClick(2));
        assertEquals("address_set", chose.get("type"));
        assertEquals("6", chose.get("address_id"));
        assertTrue(chooser.isFinishing());
        Intent chosen = shadowOf(chooser).getResultIntent();
        assertEquals(6, chosen.getIntExtra("addressId", 0));
        assertEquals("Han Mei", chosen.getStringExtra("recipient"));
        assertEquals("Beijing", chosen.getStringExtra("provinceName"));
    }

    @Test
    public void manageEditsAndDeletesAddressesAndPromotesANewDefault() throws Exception {
        reply("user_address", TWO);
        Activity chooser = Robolectric.setupActivity(Activity.class);
        AddressListActivity.start(chooser);
        AddressListActivity list = open(AddressListActivity.class, chooser);
        answered("user_address");
        // The list adapter holds one row per address in the reply, so 2 for the two staged
        // addresses.
        assertEquals(2, ((ListView) list.findViewById(R.id.address_list)).getAdapter().getCount());

        // Item 1 opens the edit screen for Han Mei (id 6). Clearing the name is refused before any
        // request is sent.
        shadowOf((ListView) list.findViewById(R.id.address_list)).performItemClick(1);
        AddressEditActivity edit = open(AddressEditActivity.class, list);
        assertTrue(texts(edit).contains("Han Mei"));
        type(edit, R.id.edit_recipients, "");
        edit.findViewById(R.id.edit_address_confirm).performClick();
        assertEquals("未填收件人姓名", toast());
        type(edit, R.id.edit_recipients, "Han Meimei");
        Map<String, String> update = after("user_address", () -> edit.findViewById(R.id.edit_address_confirm).performClick());
        assertEquals("update", update.get("type"));
        assertEquals("6", update.get("address_id"));
        assertEquals("Han Meimei", update.get("consignee"));
        // After the edit screen finishes and its result is handed back, the list sends a fresh
        // select request.
        assertEquals("select", after("user_address", () -> handBack(list, edit)).get("type"));

        // Item 0 is Li Lei (id 5), the default address. Before deleting it, the reply is changed
        // to a list that holds only id 6.
        shadowOf((ListView) list.findViewById(R.id.address_list)).performItemClick(0);
        AddressEditActivity delete = open(AddressEditActivity.class, list);
        reply("user_address", "{\"status\":1,\"data\":[{\"address_id\":6,\"consignee\":\"Han Mei\"}]}");
        // The cancel button on the edit screen sends the del request for the open address.
        Map<String, String> del = after("user_address", () -> delete.findViewById(R.id.edit_address_cancel).performClick());
        assertEquals("del", del.get("type"));
        assertEquals("5", del.get("address_id"));
        handBack(list, delete);
        // Six user_address requests in all: the first select, update, the select after edit, del,
        // and two more after the delete's handback. The sixth is the address_set that makes id 6
        // the default. Adding another user_address request earlier in this test changes this
        // count.
        waitUntil(() -> count("user_address") == 6);
        Map<String, String> set = sent("user_address");
        assertEquals("address_set", set.get("type"));
        assertEquals("6", set.get("address_id"));
        // The list now shows one row, built from the single-address reply.
        assertEquals(1, ((ListView) list.findViewById(R.id.address_list)).getAdapter().getCount());
    }

    @Test
    public void cartAddressFormRefusesEmptyFieldsThenSavesAndSetsTheAddress() throws Exception {
        Activity cart = Robolectric.setupActivity(Activity.class);
        AddressAddActivity.start(cart);
        AddressAddActivity form = open(AddressAddActivity.class, cart);
        // The cart form checks one field per click, in this order: phone missing, phone too short
        // (seven digits here), then recipient name.
        form.findViewById(R.id.address_add_confirm).performClick();
        assertEquals("未输入手机号码", toast());
        type(form, R.id.recipients_phone, "1381234");
        form.findViewById(R.id.address_add_confirm).performClick();
        assertEquals("输入手机号位数不够", toast());
        type(form, R.id.recipients_phone, "13812345678");
        type(form, R.id.address_detail, "3 Lane");
        form.findViewById(R.id.address_add_confirm).performClick();
        assertEquals("未填收件人姓名", toast());
        type(form, R.id.recipients, "Wang");
        // Choosing a city before a province is refused with a toast and opens no picker.
        form.findViewById(R.id.city).performClick();
        assertEquals("先选择省份", toast());

        form.findViewById(R.id.province).performClick();
        Intent pick = started(form);
        assertEquals(ChooseProvinceActivity.class.getName(), pick.getComponent().getClassName());
        // The picker chain is skipped. The province screen's result is faked with all three
        // regions at once, and the District is built from JSON.
        Intent region = new Intent()
                .putExtra("province", new com.eltalin.xys.entry.Province(19, "Guangdong"))
                .putExtra("city", new com.eltalin.xys.entry.City(200, "Shenzhen"))
                .putExtra("district", new com.google.gson.Gson().fromJson("{\"region_id\":2001,\"region_name\":\"Futian\"}", District.class));
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, region);
        assertTrue(texts(form).contains("Futian"));

        // The add reply holds address_id 8. Once the add has been counted, the follow-up
        // address_set request is answered with a bare status.
        reply("user_address", "{\"status\":1,\"data\":{\"address_id\":8}}");
        int asked = count("user_address");
        form.findViewById(R.id.address_add_confirm).performClick();
        thenReply("user_address", asked + 1, "{\"status\":1}");
        waitUntil(form::isFinishing);
        // The address_set carries the id from the add reply and the logged-in uid 9.
        Map<String, String> set = sent("user_address");
        assertEquals("address_set", set.get("type"));
        assertEquals("8", set.get("address_id"));
        assertEquals("9", set.get("uid"));
        // The form finishes with the recipient and city id in its result intent, taken from what
        // was typed and picked.
        Intent back = shadowOf(form).getResultIntent();
        assertEquals("Wang", back.getStringExtra("recipient"));
        assertEquals(200, back.getIntExtra("cityId", 0));
    }
}
