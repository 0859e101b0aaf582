/*
 * Holds an optional sprint card. Callers must null-check getSprintCard before reading id or
 * queueId, or they will hit a NullPointerException.
 */
package com.pritania.entity;

/**
 * 说明：冲刺卡，没有时 sprintCard 为 null
 */
public class RushCardBean {

    private SprintCard sprintCard;

    public SprintCard getSprintCard() {
        return sprintCard;
    }

    public static class SprintCard {
        private int id;
        /**
         * queueId is a String, unlike the int id, so compare it with equals.
         */
        private String queueId;

        public int getId() {
            return id;
        }

        public String getQueueId() {
            return queueId;
        }
    }
}
