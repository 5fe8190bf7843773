/*
 * Models a region tree under data. The top districts list holds wrapper entries with no name of
 * their own. Each wrapper holds named DistrictsBeanXX entries, which hold DistrictsBeanX entries,
 * which in turn hold DistrictsBean leaves. The classes are nested in the same order as the tree,
 * so each level's list type is the class declared inside it. All three named levels print as their
 * name.
 */
package com.example.lenovo.weart.bean;

import java.util.List;

/**
 * 省市区数据
 */
public class AllCityBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Entries of this outermost list carry nothing but their own child list.
         */
        private List<DistrictsBeanXXX> districts;

        public List<DistrictsBeanXXX> getDistricts() {
            return districts;
        }

        public void setDistricts(List<DistrictsBeanXXX> districts) {
            this.districts = districts;
        }

        public static class DistrictsBeanXXX {

            /**
             * This level has no adcode or name, so walking down to a named region always starts
             * one level below it.
             */
            private List<DistrictsBeanXX> districts;

            public List<DistrictsBeanXX> getDistricts() {
                return districts;
            }

            public void setDistricts(List<DistrictsBeanXX> districts) {
                this.districts = districts;
            }

            public static class DistrictsBeanXX {

                private String adcode;
                private String name;
                /**
                 * adcode and name identify this entry, and its child regions are held in
                 * districts.
                 */
                private List<DistrictsBeanX> districts;

                public String getAdcode() {
                    return adcode;
                }

                public void setAdcode(String adcode) {
                    this.adcode = adcode;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public List<DistrictsBeanX> getDistricts() {
                    return districts;
                }

                public void setDistricts(List<DistrictsBeanX> districts) {
                    this.districts = districts;
                }

                /**
                 * The region picker shows each entry through toString().
                 */
                @Override
                public String toString() {
                    return name;
                }

                public static class DistrictsBeanX {

                    private String adcode;
                    private String name;
                    /**
                     * center and level have no getters or setters. In the code shown they are set
                     * only through the five-argument constructor.
                     */
                    private String center;
                    private String level;
                    private List<DistrictsBean> districts;

                    /**
                     * The no-argument constructor leaves every field null.
                     */
                    public DistrictsBeanX() {
                    }

                    /**
                     * Builds a fully filled entry, including center and level, which can't be
                     * reached through accessors.
                     */
                    public DistrictsBeanX(String adcode, String name, String center, String level, List<DistrictsBean> districts) {
                        this.adcode = adcode;
                        this.name = name;
                        this.center = center;
                        this.level = level;
                        this.districts = districts;
                    }

                    public String getAdcode() {
                        return adcode;
                    }

                    public void setAdcode(String adcode) {
                        this.adcode = adcode;
                    }

                    public String getName() {
                        return name;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public List<DistrictsBean> getDistricts() {
                        return districts;
                    }

                    public void setDistricts(List<DistrictsBean> districts) {
                        this.districts = districts;
                    }

                    @Override
                    public String toString() {
                        // Returns null when name was never set.
                        return name;
                    }

                    public static class DistrictsBean {

                        private String adcode;
                        private String name;
                        private String center;
                        private String level;
                        /**
                         * The deepest level types its children as List<?>, so the tree stops being
                         * typed here and readers must cast the elements themselves.
                         */
                        private List<?> districts;

                        public DistrictsBean() {
                        }

                        /**
                         * The same five-argument form as the parent level, but with an untyped
                         * child list.
                         */
                        public DistrictsBean(String adcode, String name, String center, String level, List<?> districts) {
                            this.adcode = adcode;
                            this.name = name;
                            this.center = center;
                            this.level = level;
                            this.districts = districts;
                        }

                        public String getAdcode() {
                            return adcode;
                        }

                        public void setAdcode(String adcode) {
                            this.adcode = adcode;
                        }

                        public String getName() {
                            return name;
                        }

                        public void setName(String name) {
                            this.name = name;
                        }

                        public List<?> getDistricts() {
                            return districts;
                        }

                        public void setDistricts(List<?> districts) {
                            this.districts = districts;
                        }

                        @Override
                        public String toString() {
                            return name;
                        }
                    }
                }
            }
        }
    }
}
