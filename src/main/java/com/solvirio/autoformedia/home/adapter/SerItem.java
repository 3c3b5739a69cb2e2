/*
 * A plain mutable record for one list entry, with public fields and no behaviour; the constructor
 * only copies its nine arguments.
 */
package com.solvirio.autoformedia.home.adapter;

public class SerItem {
        public boolean isHeader;
        public String text;
        public int sectionManager;
        public int sectionFirstPosition;
        public int headerIndex;
        public int type;
        public String imageUrl;
        public int columnWidth;
        public int brandId;

        /**
         * The argument order differs from the field order: headerIndex comes first and isHeader
         * fourth, so callers must follow this signature.
         */
        public SerItem(int headerIndex, int sectionManager, int sectionFirstPosition, boolean isHeader, int type, String text, String imageUrl, int columnWidth,int brandId) {
            this.isHeader = isHeader;
            this.text = text;
            this.sectionManager = sectionManager;
            this.sectionFirstPosition = sectionFirstPosition;
            this.headerIndex = headerIndex;
            this.type = type;
            this.imageUrl = imageUrl;
            this.columnWidth = columnWidth;
            this.brandId=brandId;
        }
    }
