/*
 * Ranking data with status, id, counts, a countdown, a type, a list of entries, one jump target, a
 * limit and a string num. It has getters only. JumpInfo and ListDTO each carry name, id, count,
 * position and img.
 */
package com.pritania.entity;

import java.util.List;

public class NewRankingBean {

    /**
     * The boxed Integer getters return null when a value was never set, and unboxing that into an
     * int throws NullPointerException; type is a primitive and defaults to 0.
     */
    private Integer status;
    private Integer id;
    private Integer takeCount;
    private Integer countDown;
    private int type;
    private List<ListDTO> list;
    private JumpInfo jumpInfo;
    private Integer limit;
    private String num;

    public int getType() {
        return type;
    }

    public Integer getStatus() {
        return status;
    }

    public Integer getTakeCount() {
        return takeCount;
    }

    public Integer getId() {
        return id;
    }

    public Integer getCountDown() {
        return countDown;
    }

    public List<ListDTO> getList() {
        return list;
    }

    public JumpInfo getJumpInfo() {
        return jumpInfo;
    }

    public Integer getLimit() {
        return limit;
    }

    public String getNum() {
        return num;
    }


    /**
     * JumpInfo has the same five fields as ListDTO but is a separate type, so one cannot be passed
     * where the other is expected.
     */
    public static class JumpInfo {

        private String name;
        private Integer id;
        private Integer count;
        private Integer position;
        private String img;

        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }


        public Integer getCount() {
            return count;
        }

        public Integer getPosition() {
            return position;
        }


        public String getImg() {
            return img;
        }

    }

    /**
     * Element type of list; its Integer getters may also return null.
     */
    public static class ListDTO {

        private String name;
        private Integer id;
        private Integer count;
        private Integer position;
        private String img;

        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }


        public Integer getCount() {
            return count;
        }

        public Integer getPosition() {
            return position;
        }


        public String getImg() {
            return img;
        }

    }
}
