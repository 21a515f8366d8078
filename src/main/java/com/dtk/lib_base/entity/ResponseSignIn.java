/*
 * The answer of the signIn POST: a BaseResult wrapping a SignResult. A code other than OK reaches
 * callers as an ApiException, so this type is only seen for an accepted sign-in.
 */
package com.dtk.lib_base.entity;

/**
 * The answer to today's sign-in.
 */
public class ResponseSignIn extends BaseResult<ResponseSignIn.SignResult> {

    public static class SignResult {
        private int points;
        private int total;
        private int days;

        /** Points this sign-in added. */
        public int getPoints() {
            return points;
        }

        /** The user's points after it. */
        public int getTotal() {
            return total;
        }

        /** Days signed in a row, today included. */
        public int getDays() {
            return days;
        }
    }
}
