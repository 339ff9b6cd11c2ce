/*
 * Checks that Gson fills PayOrderModel and its nested DataBean from a pay-order reply by matching
 * JSON keys to field names, including the snake_case keys pay_change, tip_msg and pay_limit, and
 * that a reply without a data object leaves getData() null.
 */
package com.lanlevio.platfrom.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;

import org.junit.Test;

public class PayOrderModelTest {

    @Test
    public void gsonFillsTheModelByFieldName() {
        // Each key has its own value, so the joined string in the second assertion shows any key
        // that landed in the wrong getter or in none.
        String json = "{\"code\":200,\"msg\":\"ok\",\"data\":{\"status\":1,\"gamemoney\":60,\"paykey\":\"pk\","
                + "\"corderid\":\"c1\",\"ckey\":\"ck\",\"url\":\"u\",\"pay_change\":2,\"tip_msg\":\"tip\",\"pay_limit\":3,"
                + "\"transid\":\"t1\",\"data\":\"d\",\"sign\":\"s\",\"time\":\"9\",\"notifyurl\":\"n\",\"tradecode\":\"tc\","
                + "\"orderid\":\"o1\",\"yzxroleid\":\"r1\"}}";
        PayOrderModel model = new Gson().fromJson(json, PayOrderModel.class);
        PayOrderModel.DataBean d = model.getData();
        assertEquals("200 ok", model.getCode() + " " + model.getMsg());
        // Numbers such as status 1 and gamemoney 60 print as their getters return them, while time
        // is a JSON string "9".
        assertEquals("1 60 pk c1 ck u 2 tip 3 t1 d s 9 n tc o1 r1", d.getStatus() + " " + d.getGamemoney() + " "
                + d.getPaykey() + " " + d.getCorderid() + " " + d.getCkey() + " " + d.getUrl() + " " + d.getPay_change()
                + " " + d.getTip_msg() + " " + d.getPay_limit() + " " + d.getTransid() + " " + d.getData() + " "
                + d.getSign() + " " + d.getTime() + " " + d.getNotifyurl() + " " + d.getTradecode() + " "
                + d.getOrderid() + " " + d.getYzxroleid());

        // Keys absent from the JSON keep their defaults, so the nested object is null.
        assertNull(new Gson().fromJson("{\"code\":1}", PayOrderModel.class).getData());
    }
}
