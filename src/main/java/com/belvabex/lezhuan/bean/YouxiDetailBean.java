/*
 * Keeps only the reward rows of the game-detail reply, reached through data and then money. Every
 * level is Serializable, so the bean can travel in Bundle and broadcast extras.
 */
package com.belvabex.lezhuan.bean;

import java.io.Serializable;
import java.util.List;

// Game detail of app/cottle/getCottleInfo (also passed in Bundles and broadcasts).
public class YouxiDetailBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private List<MoneyBean> money;

        public List<MoneyBean> getMoney() {
            return money;
        }

        // One reward row; status is toDo, toReceive, received or mismatch.
        public static class MoneyBean implements Serializable {
            /**
             * A primitive int, so a row without an id key reads as 0.
             */
            private int id;
            private String ask;
            private String reward;
            private String status;

            public int getId() {
                return id;
            }

            public String getAsk() {
                return ask;
            }

            public String getReward() {
                return reward;
            }

            public String getStatus() {
                return status;
            }

            /**
             * The only setter: a screen can move a row to another status string locally, for
             * example from toReceive to received, without parsing the reply again.
             */
            public void setStatus(String status) {
                this.status = status;
            }
        }

        /**
         * Adds no fields; it has exactly MoneyBean's shape under a separate type name.
         */
        public static class LevelBean extends MoneyBean {
        }

        /**
         * Also identical to MoneyBean; only its type differs.
         */
        public static class RankBean extends MoneyBean {
        }
    }
}
