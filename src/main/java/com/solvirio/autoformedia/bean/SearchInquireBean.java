/*
 * Holds one search response as a tree of plain objects. The top level carries a word type, a list
 * of series grouped by manufacturer, and four paginations. Each pagination wraps a dataList of its
 * own row type. Each pagination declares its own nested DataListBean, so the four row types share
 * a simple name but are distinct classes and must be referenced through their enclosing class.
 * Nothing is computed: object and list fields start null, and int and long fields start at 0 until
 * set.
 */
package com.solvirio.autoformedia.bean;

import java.util.List;

/**
 * 搜索结果 (search/find). wordType "brand" means automakerList holds the answer; otherwise each
 * pagination holds one tab's page. modifyTime is in epoch milliseconds.
 */
public class SearchInquireBean {
    /**
     * Compared as text by whoever reads it, so case and spelling of the value matter.
     */
    private String wordType;
    /**
     * Each element is one manufacturer group carrying its own name and the series under it.
     */
    private List<AutomakerListBean> automakerList;
    /**
     * The four paginations are independent fields, and any of them may be null when the response
     * leaves it out.
     */
    private SeiresPaginationBean seiresPagination;
    private InfoPaginationBean infoPagination;
    private ForumPaginationBean forumPagination;
    private DealerPaginationBean dealerPagination;

    public String getWordType() {
        return wordType;
    }

    public void setWordType(String wordType) {
        this.wordType = wordType;
    }

    public List<AutomakerListBean> getAutomakerList() {
        return automakerList;
    }

    public void setAutomakerList(List<AutomakerListBean> automakerList) {
        this.automakerList = automakerList;
    }

    public SeiresPaginationBean getSeiresPagination() {
        return seiresPagination;
    }

    public void setSeiresPagination(SeiresPaginationBean seiresPagination) {
        this.seiresPagination = seiresPagination;
    }

    public InfoPaginationBean getInfoPagination() {
        return infoPagination;
    }

    public void setInfoPagination(InfoPaginationBean infoPagination) {
        this.infoPagination = infoPagination;
    }

    public ForumPaginationBean getForumPagination() {
        return forumPagination;
    }

    public void setForumPagination(ForumPaginationBean forumPagination) {
        this.forumPagination = forumPagination;
    }

    public DealerPaginationBean getDealerPagination() {
        return dealerPagination;
    }

    public void setDealerPagination(DealerPaginationBean dealerPagination) {
        this.dealerPagination = dealerPagination;
    }

    /**
     * One manufacturer group: a display name plus its series list, with no id of its own.
     */
    public static class AutomakerListBean {
        private String name;
        private List<SeriesListBean> seriesList;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<SeriesListBean> getSeriesList() {
            return seriesList;
        }

        public void setSeriesList(List<SeriesListBean> seriesList) {
            this.seriesList = seriesList;
        }

        /**
         * A grouped series carries only id, name and picture, with no price or category, unlike
         * the series rows in the series pagination.
         */
        public static class SeriesListBean {
            private int seriesId;
            private String name;
            private String picUrl;

            public int getSeriesId() {
                return seriesId;
            }

            public void setSeriesId(int seriesId) {
                this.seriesId = seriesId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public void setPicUrl(String picUrl) {
                this.picUrl = picUrl;
            }
        }
    }

    /**
     * Wraps only the rows and carries no page number or total count, so nothing here tells whether
     * more pages exist.
     */
    public static class SeiresPaginationBean {
        private List<DataListBean> dataList;

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public void setDataList(List<DataListBean> dataList) {
            this.dataList = dataList;
        }

        /**
         * A series result row with its category and a single price range text, unlike the separate
         * min and max strings of SeriesBean.
         */
        public static class DataListBean {
            private int seriesId;
            private String name;
            private String category;
            /**
             * One preformatted range string, shown as given, with nothing here splitting it into
             * numbers.
             */
            private String priceInterval;
            private String picUrl;

            public int getSeriesId() {
                return seriesId;
            }

            public void setSeriesId(int seriesId) {
                this.seriesId = seriesId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getCategory() {
                return category;
            }

            public void setCategory(String category) {
                this.category = category;
            }

            public String getPriceInterval() {
                return priceInterval;
            }

            public void setPriceInterval(String priceInterval) {
                this.priceInterval = priceInterval;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public void setPicUrl(String picUrl) {
                this.picUrl = picUrl;
            }
        }
    }

    /**
     * Article results, with the same dataList-only shape as the other paginations.
     */
    public static class InfoPaginationBean {
        private List<DataListBean> dataList;

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public void setDataList(List<DataListBean> dataList) {
            this.dataList = dataList;
        }

        /**
         * An article row: an int id for opening it, title, category, time, counts and picture.
         */
        public static class DataListBean {
            private int infoId;
            private String title;
            private String category;
            /**
             * Held as long because millisecond timestamps exceed int's maximum of 2,147,483,647.
             * For example, 1,500,000,000,000 ms would overflow an int.
             */
            private long modifyTime;
            /**
             * Counts are ints, so an absent count reads as 0, not as unknown.
             */
            private int readNum;
            private int commentNum;
            private String picUrl;

            public int getInfoId() {
                return infoId;
            }

            public void setInfoId(int infoId) {
                this.infoId = infoId;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getCategory() {
                return category;
            }

            public void setCategory(String category) {
                this.category = category;
            }

            public long getModifyTime() {
                return modifyTime;
            }

            public void setModifyTime(long modifyTime) {
                this.modifyTime = modifyTime;
            }

            public int getReadNum() {
                return readNum;
            }

            public void setReadNum(int readNum) {
                this.readNum = readNum;
            }

            public int getCommentNum() {
                return commentNum;
            }

            public void setCommentNum(int commentNum) {
                this.commentNum = commentNum;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public void setPicUrl(String picUrl) {
                this.picUrl = picUrl;
            }
        }
    }

    /**
     * Forum results, with the same dataList-only shape.
     */
    public static class ForumPaginationBean {
        private List<DataListBean> dataList;

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public void setDataList(List<DataListBean> dataList) {
            this.dataList = dataList;
        }

        /**
         * A forum row holds only what a list row shows: title, plate, time and counts, with no id
         * field.
         */
        public static class DataListBean {
            private String title;
            /**
             * plate is plain text, shown as given.
             */
            private String plate;
            private long modifyTime;
            private int readNum;
            private int commentNum;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getPlate() {
                return plate;
            }

            public void setPlate(String plate) {
                this.plate = plate;
            }

            public long getModifyTime() {
                return modifyTime;
            }

            public void setModifyTime(long modifyTime) {
                this.modifyTime = modifyTime;
            }

            public int getReadNum() {
                return readNum;
            }

            public void setReadNum(int readNum) {
                this.readNum = readNum;
            }

            public int getCommentNum() {
                return commentNum;
            }

            public void setCommentNum(int commentNum) {
                this.commentNum = commentNum;
            }
        }
    }

    /**
     * Dealer results, with the same dataList-only shape.
     */
    public static class DealerPaginationBean {
        private List<DataListBean> dataList;

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public void setDataList(List<DataListBean> dataList) {
            this.dataList = dataList;
        }

        /**
         * A dealer row carries an int id, a short display name and an address text.
         */
        public static class DataListBean {
            private int dealerId;
            private String shortName;
            private String address;

            public int getDealerId() {
                return dealerId;
            }

            public void setDealerId(int dealerId) {
                this.dealerId = dealerId;
            }

            public String getShortName() {
                return shortName;
            }

            public void setShortName(String shortName) {
                this.shortName = shortName;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }
        }
    }
}
