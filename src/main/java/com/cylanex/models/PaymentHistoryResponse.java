/*
 * Holds a status code, a message and a data object pairing one page of transactions with the total
 * count. Each transaction is a read-only record of name, charge, payment time and picture, all
 * kept as text as the reply gives them.
 */
package com.cylanex.models;

import java.util.List;

/**
 * Reply listing a page of payments; total counts them over all pages.
 */
public class PaymentHistoryResponse {
    private int statusCode;
    private String message;
    private PaymentBean data;

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public PaymentBean getData() {
        return data;
    }

    public static class PaymentBean {
        private List<TransactionsBean> transactions;
        /**
         * Covers every page, so it may be larger than transactions.size().
         */
        private int total;

        public List<TransactionsBean> getTransactions() {
            return transactions;
        }

        public int getTotal() {
            return total;
        }

        /**
         * paymentDate is "yyyy-MM-dd HH:mm:ss".
         */
        public static class TransactionsBean {
            private String name;
            /**
             * The amount is text, so any arithmetic or currency formatting needs parsing first.
             */
            private String charges;
            private String paymentDate;
            private String profilePic;

            public String getName() {
                return name;
            }

            public String getCharges() {
                return charges;
            }

            public String getPaymentDate() {
                return paymentDate;
            }

            public String getProfilePic() {
                return profilePic;
            }
        }
    }
}
