package com.solvirio.autoformedia.person;

import android.content.Context;

import com.solvirio.autoformedia.AppTestSupport;
import com.solvirio.autoformedia.bean.LoginInBean;
import com.solvirio.autoformedia.manger.LoginInfoManager;
import com.solvirio.autoformedia.net.LocalService;

import stubserver.StubServer;

/** What the personal-area tests share: a new member of their own, rows of a list on screen. */
final class PersonTestSupport {

    private PersonTestSupport() {
    }

    /** Registers phone (password 123456) on the replacement server and stores its login. */
    static LoginInBean newMember(Context context, String phone) {
        StubServer server = AppTestSupport.server();
        LocalService.getApi().sendCode(phone, 2).toBlocking().single();
        LoginInBean bean = LocalService.getApi().regist("车友" + phone.substring(7), phone, "123456",
                server.lastCode(phone)).toBlocking().single();
        LoginInfoManager.saveLoginInfoToPreference(context, bean);
        return bean;
    }

}
