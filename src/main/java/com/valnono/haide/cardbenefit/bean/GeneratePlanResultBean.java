package com.valnono.haide.cardbenefit.bean;

import java.io.Serializable;

/**
 * Reply of repay/generatePlan.do. poRepayPlan is the generated, not yet confirmed plan; its id is
 * the planId used to load and confirm it. Amounts are in fen.
 */
public class GeneratePlanResultBean implements Serializable {
    private PoRepayPlanBean poRepayPlan;

    public PoRepayPlanBean getPoRepayPlan() {
        return poRepayPlan;
    }

    public static class PoRepayPlanBean implements Serializable {
        private String id;
        private int totalAmount;
        private int balance;

        public String getId() {
            return id;
        }

        public int getTotalAmount() {
            return totalAmount;
        }

        public int getBalance() {
            return balance;
        }
    }
}
