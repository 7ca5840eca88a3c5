/*
 * Demonstrates the SDK end to end: a base address from the box.url property feeds the factory's
 * user client, which logs in and then updates a user. A failed login prints the stack trace and
 * exits before any update is sent.
 */
package com.lenovo.css;

import com.alibaba.fastjson.JSON;
import com.lenovo.css.boxsdk.client.BoxClient;
import com.lenovo.css.boxsdk.client.ClientFactory;
import com.lenovo.css.boxsdk.exception.BoxException;
import com.lenovo.css.boxsdk.user.UserClient;
import com.lenovo.css.boxsdk.user.model.UserModel;

public class App{
    public static void main( String[] args ) throws Exception {

        // The factory's clients build every request URL by appending paths to this base address,
        // taken from the system property box.url.
        BoxClient boxClient = new BoxClient(System.getProperty("box.url", "http://box.example"));
        UserClient userClient =  new ClientFactory(boxClient).getUserClient();

        UserModel user = null;
        try {
            user = userClient.login("admin", "<password>");
        } catch (BoxException e) {
            e.printStackTrace();
            return;
        }
        // The update is authorized by the session string returned from the successful login.
        UserModel user2 = userClient.updateUser("54", "user@mail.example", "10000000000", "<new-password>", "<new-password>", 100000000L, user.getSession());
        System.out.println(JSON.toJSONString(user2));
    }

}
