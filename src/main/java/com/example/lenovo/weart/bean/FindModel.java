/*
 * Holds the discover-page payload: banner images, recommended artists with follow state,
 * activities, exhibitions and two counters. All content sits in the static nested DataBean, and
 * the outer class declares no fields of its own. DataBean owns four lists, each of a nested row
 * type. Every member is a private field behind a get/set pair that does no checks, so whatever is
 * set comes back unchanged. Unset int and long fields read as 0, and unset lists read as null.
 */
package com.example.lenovo.weart.bean;

import java.util.List;

/**
 * 发现页：轮播、推荐艺术家、活动、展讯
 */
public class FindModel {

    /**
     * Root of the payload; nothing here ties hotActivityNum or artLevyNum to the size of any list,
     * so each counter is only as current as its last setter call.
     */
    public static class DataBean {
        private int hotActivityNum;
        private int artLevyNum;
        /**
         * Each list setter keeps the caller's reference as is, so later edits to that list show
         * through the matching getter; a list that was never set stays null, and callers check for
         * null before iterating.
         */
        private List<EhbBannersBean> ehbBanners;
        private List<RecommendListBean> recommendList;
        private List<ActivityInfoBean> activityInfo;
        private List<ExhibitionInfoBean> exhibitionInfo;

        public int getHotActivityNum() {
            return hotActivityNum;
        }

        public void setHotActivityNum(int hotActivityNum) {
            this.hotActivityNum = hotActivityNum;
        }

        public int getArtLevyNum() {
            return artLevyNum;
        }

        public void setArtLevyNum(int artLevyNum) {
            this.artLevyNum = artLevyNum;
        }

        public List<EhbBannersBean> getEhbBanners() {
            return ehbBanners;
        }

        public void setEhbBanners(List<EhbBannersBean> ehbBanners) {
            this.ehbBanners = ehbBanners;
        }

        public List<RecommendListBean> getRecommendList() {
            return recommendList;
        }

        public void setRecommendList(List<RecommendListBean> recommendList) {
            this.recommendList = recommendList;
        }

        public List<ActivityInfoBean> getActivityInfo() {
            return activityInfo;
        }

        public void setActivityInfo(List<ActivityInfoBean> activityInfo) {
            this.activityInfo = activityInfo;
        }

        public List<ExhibitionInfoBean> getExhibitionInfo() {
            return exhibitionInfo;
        }

        public void setExhibitionInfo(List<ExhibitionInfoBean> exhibitionInfo) {
            this.exhibitionInfo = exhibitionInfo;
        }

        /**
         * One banner: cover holds an image string and resourceId a string key, unlike the int ids
         * of the activity and exhibition rows.
         */
        public static class EhbBannersBean {
            private String cover;
            private String resourceId;

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public String getResourceId() {
                return resourceId;
            }

            public void setResourceId(String resourceId) {
                this.resourceId = resourceId;
            }
        }

        /**
         * Artist row keyed by a string userId; because status is a primitive int, a row whose
         * status was never set reads as 0, the not-followed value.
         */
        public static class RecommendListBean {
            private String userId;
            private String nickName;
            // 0：未关注，1：已关注
            private int status;
            private int fansNum;

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            /**
             * fansNum is a plain stored count; nothing here adjusts it when setStatus changes the
             * follow state.
             */
            public int getFansNum() {
                return fansNum;
            }

            public void setFansNum(int fansNum) {
                this.fansNum = fansNum;
            }
        }

        /**
         * Activity row keyed by an int activityId; startTime and endTime are seconds, so a gap of
         * 3600 between them is one hour, and each is multiplied by 1000 before use with
         * millisecond APIs such as java.util.Date.
         */
        public static class ActivityInfoBean {
            private int activityId;
            private String title;
            private String coverPic;
            // 秒
            private long startTime;
            // 秒
            private long endTime;
            private String location;

            public int getActivityId() {
                return activityId;
            }

            public void setActivityId(int activityId) {
                this.activityId = activityId;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getCoverPic() {
                return coverPic;
            }

            public void setCoverPic(String coverPic) {
                this.coverPic = coverPic;
            }

            public long getStartTime() {
                return startTime;
            }

            /**
             * Neither time setter checks that startTime is at or before endTime, and both accept
             * any long, including 0 for an unset value.
             */
            public void setStartTime(long startTime) {
                this.startTime = startTime;
            }

            public long getEndTime() {
                return endTime;
            }

            public void setEndTime(long endTime) {
                this.endTime = endTime;
            }

            public String getLocation() {
                return location;
            }

            public void setLocation(String location) {
                this.location = location;
            }
        }

        /**
         * Exhibition row with the same time layout as ActivityInfoBean, but its key is an int
         * named id and its image is in coverUrl rather than coverPic, so code shared by both rows
         * maps these names separately.
         */
        public static class ExhibitionInfoBean {
            private int id;
            private String title;
            private String coverUrl;
            // 秒
            private long startTime;
            // 秒
            private long endTime;
            private String location;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getCoverUrl() {
                return coverUrl;
            }

            public void setCoverUrl(String coverUrl) {
                this.coverUrl = coverUrl;
            }

            public long getStartTime() {
                return startTime;
            }

            public void setStartTime(long startTime) {
                this.startTime = startTime;
            }

            public long getEndTime() {
                return endTime;
            }

            public void setEndTime(long endTime) {
                this.endTime = endTime;
            }

            public String getLocation() {
                return location;
            }

            public void setLocation(String location) {
                this.location = location;
            }
        }
    }
}
