package com.welrolin.huituo.base.netWork;

/**
 * What a screen that talks to the backend receives.
 */
public interface LoginContract {

    interface IView {
        /**
         * Gets the parsed reply as a plain Object, so each implementer checks its class before
         * casting.
         */
        void requesta(Object obj);

        /**
         * Gets a message when the request does not succeed.
         */
        void fail(String msg);
    }
}
