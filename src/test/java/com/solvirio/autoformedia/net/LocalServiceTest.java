package com.solvirio.autoformedia.net;

import com.solvirio.autoformedia.bean.LoginInBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LocalServiceTest {

    /** Collects what a call hands to its callback; the calls run on this thread. */
    static class Result<T> extends AbsAPICallback<T> {
        T done;
        Throwable error;

        @Override
        protected void onDone(T t) {
            done = t;
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            error = e;
        }
    }

    @Test
    public void registeredUserLogsInAndWrongPasswordIsRefused() throws Exception {
        StubServer server = StubServer.start();
        String phone = "13700000042";
        LocalService.getApi().sendCode(phone, 2).subscribe(new Result<String>());
        Result<LoginInBean> registered = new Result<>();
        LocalService.getApi().regist("小王", phone, "secret1", server.lastCode(phone)).subscribe(registered);
        assertEquals("小王", registered.done.getUsername());

        Result<LoginInBean> login = new Result<>();
        LocalService.getApi().login(phone, "secret1").subscribe(login);
        assertEquals(registered.done.getMemberId(), login.done.getMemberId());

        Result<LoginInBean> refused = new Result<>();
        LocalService.getApi().login(phone, "wrong12").subscribe(refused);
        assertTrue(refused.error instanceof ResultException);
        assertEquals("密码错误", refused.error.getMessage());
    }
}
