/*
 * The answer of getSignDetail: a BaseResult wrapping a SignInfo. Its points are the user's total,
 * unlike SignResult, whose points are only one sign-in's gain.
 */
package com.dtk.lib_base.entity;

/**
 * The sign detail of the logged-in user.
 */
public class ResponseSignInfo extends BaseResult<ResponseSignInfo.SignInfo> {

    public static class SignInfo {
        private boolean signed;
        private int points;
        private int days;

        /** Whether the user has signed in today. */
        public boolean isSigned() {
            return signed;
        }

        /** The user's points. */
        public int getPoints() {
            return points;
        }

        /** Days signed in a row. */
        public int getDays() {
            return days;
        }
    }
}
