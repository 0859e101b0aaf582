/*
 * Gson model of a quiz reply: code, then data.question_list, where each Question has its text, its
 * option strings and an answer index. options.get(answer) is the correct option; for example,
 * answer 2 selects the third string.
 */
package com.pritania.model.bean;

import java.util.List;

/**
 * 答题题目（promisus question/get_pk_ques_by_type）
 */
public class QuestionBean {

    private int code;
    private Data data;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<Question> question_list;

        public List<Question> getQuestion_list() {
            return question_list;
        }
    }

    public static class Question {
        private String question;
        private List<String> options;
        // 正确选项的下标，从0开始
        private int answer;

        public String getQuestion() {
            return question;
        }

        public List<String> getOptions() {
            return options;
        }

        public int getAnswer() {
            return answer;
        }
    }
}
