/*
 * Holds the shared option lists under data, one list per number-named key from one to sixteen;
 * five and nine through eleven are absent. Entry shapes differ by list. One has string codes plus
 * a child list whose entries carry a selection flag, two and three have string codes, and the
 * lists from twelve on have int codes. Four, six, seven and eight carry a name only. Some entry
 * types print as their valueName through toString, while others keep Object's default text.
 */
package com.example.lenovo.weart.bean;

import java.util.List;

/**
 * 公共选项数据（类型、职业、学历、项目状态等）
 */
public class AllCommonModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Each list is null, not empty, when never set, so callers must check it before iterating.
         */
        private List<oneBean> one;
        private List<twoBean> two;
        private List<threeBean> three;
        private List<fourBean> four;
        /**
         * Field six uses type six6Bean, and twelve through sixteen follow the same
         * name-plus-number pattern. The getters and setters are named after the fields, not the
         * types.
         */
        private List<six6Bean> six;
        private List<sevenBean> seven;
        private List<eightBean> eight;
        private List<twelve12Bean> twelve;
        private List<thirteen13Bean> thirteen;
        private List<fourteen14Bean> fourteen;
        private List<fifteen15Bean> fifteen;
        private List<sixteen16Bean> sixteen;

        /**
         * Getters return the stored list itself. Changes a caller makes through it, such as
         * flipping isselect on a child, are therefore seen by every other reader.
         */
        public List<oneBean> getOne() {
            return one;
        }

        public void setOne(List<oneBean> one) {
            this.one = one;
        }

        public List<twoBean> getTwo() {
            return two;
        }

        public void setTwo(List<twoBean> two) {
            this.two = two;
        }

        public List<threeBean> getThree() {
            return three;
        }

        public void setThree(List<threeBean> three) {
            this.three = three;
        }

        public List<fourBean> getFour() {
            return four;
        }

        public void setFour(List<fourBean> four) {
            this.four = four;
        }

        public List<six6Bean> getSix() {
            return six;
        }

        public void setSix(List<six6Bean> six) {
            this.six = six;
        }

        public List<sevenBean> getSeven() {
            return seven;
        }

        public void setSeven(List<sevenBean> seven) {
            this.seven = seven;
        }

        public List<eightBean> getEight() {
            return eight;
        }

        public void setEight(List<eightBean> eight) {
            this.eight = eight;
        }

        public List<twelve12Bean> getTwelve() {
            return twelve;
        }

        public void setTwelve(List<twelve12Bean> twelve) {
            this.twelve = twelve;
        }

        public List<thirteen13Bean> getThirteen() {
            return thirteen;
        }

        public void setThirteen(List<thirteen13Bean> thirteen) {
            this.thirteen = thirteen;
        }

        public List<fourteen14Bean> getFourteen() {
            return fourteen;
        }

        public void setFourteen(List<fourteen14Bean> fourteen) {
            this.fourteen = fourteen;
        }

        public List<fifteen15Bean> getFifteen() {
            return fifteen;
        }

        public void setFifteen(List<fifteen15Bean> fifteen) {
            this.fifteen = fifteen;
        }

        public List<sixteen16Bean> getSixteen() {
            return sixteen;
        }

        public void setSixteen(List<sixteen16Bean> sixteen) {
            this.sixteen = sixteen;
        }

        /**
         * The only option type with a nested level: each entry has its own code, name and
         * businessField plus a list of children.
         */
        public static class oneBean {

            private String valueCode;
            private String valueName;
            private String businessField;
            private List<ChildrenBean> children;

            public String getValueCode() {
                return valueCode;
            }

            public void setValueCode(String valueCode) {
                this.valueCode = valueCode;
            }

            public String getValueName() {
                return valueName;
            }

            public void setValueName(String valueName) {
                this.valueName = valueName;
            }

            public String getBusinessField() {
                return businessField;
            }

            public void setBusinessField(String businessField) {
                this.businessField = businessField;
            }

            public List<ChildrenBean> getChildren() {
                return children;
            }

            public void setChildren(List<ChildrenBean> children) {
                this.children = children;
            }

            /**
             * Children repeat the parent's code, name and businessField fields and add isselect.
             */
            public static class ChildrenBean {

                private String valueCode;
                private String valueName;
                private String businessField;
                /**
                 * isselect is the only boolean in these option types. It starts false and lives on
                 * the child object, so every holder of the same list instance sees the same
                 * selection.
                 */
                private boolean isselect;

                public String getValueCode() {
                    return valueCode;
                }

                public void setValueCode(String valueCode) {
                    this.valueCode = valueCode;
                }

                public String getValueName() {
                    return valueName;
                }

                public void setValueName(String valueName) {
                    this.valueName = valueName;
                }

                public String getBusinessField() {
                    return businessField;
                }

                public void setBusinessField(String businessField) {
                    this.businessField = businessField;
                }

                /**
                 * Named isIsselect because the boolean getter puts the is prefix in front of the
                 * field name isselect.
                 */
                public boolean isIsselect() {
                    return isselect;
                }

                public void setIsselect(boolean isselect) {
                    this.isselect = isselect;
                }
            }
        }

        /**
         * Carries a string code and a name; only the name is shown through toString.
         */
        public static class twoBean {

            private String valueCode;
            private String valueName;

            public String getValueCode() {
                return valueCode;
            }

            public void setValueCode(String valueCode) {
                this.valueCode = valueCode;
            }

            public String getValueName() {
                return valueName;
            }

            public void setValueName(String valueName) {
                this.valueName = valueName;
            }

            /**
             * The picker shows each entry through toString().
             */
            @Override
            public String toString() {
                return valueName;
            }
        }

        /**
         * Same fields as twoBean but with no toString override. An entry placed straight into a
         * list that prints through toString shows Object's default class name and hash text
         * instead of valueName.
         */
        public static class threeBean {

            private String valueCode;
            private String valueName;

            public String getValueCode() {
                return valueCode;
            }

            public void setValueCode(String valueCode) {
                this.valueCode = valueCode;
            }

            public String getValueName() {
                return valueName;
            }

            public void setValueName(String valueName) {
                this.valueName = valueName;
            }
        }

        /**
         * Carries only valueName and keeps Object's toString, so readers must call getValueName to
         * show it.
         */
        public static class fourBean {

            private String valueName;

            public String getValueName() {
                return valueName;
            }

            public void setValueName(String valueName) {
                this.valueName = valueName;
            }
        }

        /**
         * A name-only entry that prints as its valueName.
         */
        public static class six6Bean {

            private String valueName;

            public String getValueName() {
                return valueName;
            }

            public void setValueName(String valueName) {
                this.valueName = valueName;
            }

            @Override
            public String toString() {
                // Returns null when valueName was never set.
                return valueName;
            }
        }

        /**
         * Same shape and toString as six6Bean.
         */
        public static class sevenBean {

            private String valueName;

            public String getValueName() {
                return valueName;
            }

            public void setValueName(String valueName) {
                this.valueName = valueName;
            }

            @Override
            public String toString() {
                return valueName;
            }
        }

        /**
         * Same shape and toString as six6Bean and sevenBean.
         */
        public static class eightBean {

            private String valueName;

            public String getValueName() {
                return valueName;
            }

            public void setValueName(String valueName) {
                this.valueName = valueName;
            }

            @Override
            public String toString() {
                return valueName;
            }
        }

        /**
         * The only int-coded type that also carries businessField.
         */
        public static class twelve12Bean {

            /**
             * valueCode is an int, so a missing code reads as 0 and can't be told apart from a
             * real code of 0.
             */
            private int valueCode;
            private String valueName;
            private String businessField;

            public int getValueCode() {
                return valueCode;
            }

            public void setValueCode(int valueCode) {
                this.valueCode = valueCode;
            }

            public String getValueName() {
                return valueName;
            }

            public void setValueName(String valueName) {
                this.valueName = valueName;
            }

            public String getBusinessField() {
                return businessField;
            }

            public void setBusinessField(String businessField) {
                this.businessField = businessField;
            }
        }

        /**
         * Int code and name with no toString override; fourteen14Bean and fifteen15Bean have the
         * same shape.
         */
        public static class thirteen13Bean {

            private int valueCode;
            private String valueName;

            public int getValueCode() {
                return valueCode;
            }

            public void setValueCode(int valueCode) {
                this.valueCode = valueCode;
            }

            public String getValueName() {
                return valueName;
            }

            public void setValueName(String valueName) {
                this.valueName = valueName;
            }
        }

        public static class fourteen14Bean {

            private int valueCode;
            private String valueName;

            public int getValueCode() {
                return valueCode;
            }

            public void setValueCode(int valueCode) {
                this.valueCode = valueCode;
            }

            public String getValueName() {
                return valueName;
            }

            public void setValueName(String valueName) {
                this.valueName = valueName;
            }
        }

        public static class fifteen15Bean {

            private int valueCode;
            private String valueName;

            public int getValueCode() {
                return valueCode;
            }

            public void setValueCode(int valueCode) {
                this.valueCode = valueCode;
            }

            public String getValueName() {
                return valueName;
            }

            public void setValueName(String valueName) {
                this.valueName = valueName;
            }
        }

        /**
         * Same int code and name as thirteen13Bean, but this type prints as its valueName.
         */
        public static class sixteen16Bean {

            private int valueCode;
            private String valueName;

            public int getValueCode() {
                return valueCode;
            }

            public void setValueCode(int valueCode) {
                this.valueCode = valueCode;
            }

            public String getValueName() {
                return valueName;
            }

            public void setValueName(String valueName) {
                this.valueName = valueName;
            }

            @Override
            public String toString() {
                // Returns null when valueName was never set.
                return valueName;
            }
        }
    }
}
