/*
 * Holds a full-cut promotion: its start and end time and a list of RuleBean rules. Each rule pairs
 * a spending threshold with the amount taken off, and all values are strings.
 */
package com.dw.localstoremerchant.bean;

import java.util.List;

/**
 * Full-cut (满减) settings: the activity period and up to three rules.
 */
public class FullCutBean {
    private String start_time;
    private String end_time;
    /**
     * Nothing in this class limits the list to three rules or keeps it ordered by threshold.
     */
    private List<RuleBean> rule;

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public List<RuleBean> getRule() {
        return rule;
    }

    public void setRule(List<RuleBean> rule) {
        this.rule = rule;
    }

    /**
     * One rule: spending max_money takes money off, e.g. {"max_money":"100","money":"10"}.
     */
    public static class RuleBean {
        /**
         * Both values are text. Checking an order total of 120 against max_money "100" means
         * parsing both before comparing.
         */
        private String max_money;//满
        private String money;//减

        public String getMax_money() {
            return max_money;
        }

        public void setMax_money(String max_money) {
            this.max_money = max_money;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }
    }
}
