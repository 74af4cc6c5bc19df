/*
 * Maps authentication methods between two string codes: a numeric login type and an auth type. The
 * auth type is the constant's name, except for AutoLogin, which uses a fixed alias. Both lookups
 * scan values() case-insensitively and return Unknown when nothing matches.
 */
package com.calbeza.orchestrator.auth;

import autherror.AuthError2;

public class AuthenticationConstants
{
    public enum AuthMethods
    {
        Unknown("-1"),
        Standard("0"),
        Pin("1"),
        Touch("2"),
        AutoLogin("3"),
        /**
         * The login codes skip "4", so a login type of "4" resolves to Unknown.
         */
        Fingerprint("5");


        private final String method;

        private static final String AutoLoginKML = "KML";

        AuthMethods(final String method)
        {
            this.method = method;
        }

        /**
         * Example: "pin" gives Pin and "KML" gives AutoLogin, but "AutoLogin" gives Unknown
         * because getAuthType returns the alias for that constant. A null input never matches, so
         * it also gives Unknown.
         */
        public static AuthMethods getAuthMethodByAuthType(final String authType)
        {
            AuthMethods result = Unknown;

            for(final AuthMethods method : values())
            {
                if(method.getAuthType().equalsIgnoreCase(authType))
                {
                    result = method;
                    break;
                }
            }

            return result;
        }

        /**
         * Example: "3" gives AutoLogin, while "-1" matches the Unknown constant itself.
         */
        public static AuthMethods getAuthMethodByLoginType(final String loginType)
        {
            AuthMethods result = Unknown;

            for(final AuthMethods method : values())
            {
                if(method.getLoginType().equalsIgnoreCase(loginType))
                {
                    result = method;
                    break;
                }
            }

            return result;
        }

        public AuthError2 getError()
        {
            return AuthError2.loginTypeNotAllowedError(this);
        }

        public String getAuthType()
        {
            // The enum does not override toString, so every constant except AutoLogin returns its
            // declared name.
            return (this == AutoLogin) ? AutoLoginKML : this.toString();
        }

        public String getLoginType()
        {
            return method;
        }
    }
}
