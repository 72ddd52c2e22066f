/*
 * Turns the media info, Baidu index series and stock K-line data that the presenter stores through
 * the setters into ChartBean items for a media card. getInfoList rebuilds the shared state in a
 * fixed order. It builds the day axis from the begin and end dates, then the Baidu index entries
 * keyed by axis position, then the stock entries. The stock entries either line up with that axis
 * or, when there is no index data, replace it with the trade dates. Whether any chart is produced,
 * and its titles and indicator types, come from the first keyword of the base model's basic info.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.media.moviebox;

import android.content.Context;

import com.calnetor.iia.search.common.beans.ComplexSearchBean;
import com.calnetor.irr.gongyong.R;
import com.calnetor.iia.search.common.beans.MediaBaiduIndexNetBean;
import com.calnetor.iia.search.common.beans.MediaProductInfoBean;
import com.calnetor.irr.gongyong.comm.beans.response.StockPriceNetBean;
import com.calnetor.irr.gongyong.comm.model.inter.IBoxModelInterfaces;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;
import com.calnetor.irr.gongyong.modules.globalsearch.common.view.beans.ChartBean;
import com.calnetor.irr.gongyong.modules.globalsearch.model.BaseModel;
import com.calnetor.irr.gongyong.utils.GlobalUtil;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MediaChartModel extends BaseModel implements IBoxModelInterfaces.IBoxListModel<ChartBean> {

    /**
     * Raw responses set by the presenter. Each one stays null when its request fails, and
     * hasBaiduIndex and hasStockPrice treat null or an empty list as no data.
     */
    private MediaProductInfoBean.KMapMediaInfo mMediaInfo;
    private MediaBaiduIndexNetBean.KMapBaiduIndexInfo mBaiduIndexInfo;
    private StockPriceNetBean.KLineList mStockPriceInfo;

    /**
     * Axis bounds as yyyyMMdd strings; setXValues only runs when both are non-null.
     */
    private String mBeginDate;
    private String mEndDate;

    /**
     * Axis of day timestamps in milliseconds, kept as strings. Every ChartBean receives this same
     * list reference, and the same goes for the two entry lists below.
     */
    private List<String> xValues;
    /**
     * Entry lists keyed by axis position; getInfoList sets each to null when its source has no
     * data.
     */
    private List<Entry> baiduValues;
    private List<Entry> stockPriceValues;


    public MediaProductInfoBean.KMapMediaInfo getMediaInfo() {
        return mMediaInfo;
    }

    public void setMediaInfo(MediaProductInfoBean.KMapMediaInfo mediaInfoBean) {
        mMediaInfo = mediaInfoBean;
    }

    private MediaBaiduIndexNetBean.KMapBaiduIndexInfo getBaiduIndexInfo() {
        return mBaiduIndexInfo;
    }

    public void setBaiduIndexInfo(MediaBaiduIndexNetBean.KMapBaiduIndexInfo info) {
        mBaiduIndexInfo = info;
    }

    private StockPriceNetBean.KLineList getStockPriceInfo() {
        return mStockPriceInfo;
    }

    public void setStockPriceInfo(StockPriceNetBean.KLineList info) {
        mStockPriceInfo = info;
    }

    public String getBeginDate() {
        return mBeginDate;
    }

    public String getEndDate() {
        return mEndDate;
    }

    public void setBeginDate(String date) {
        mBeginDate = date;
    }

    public void setEndDate(String date) {
        mEndDate = date;
    }

    public List<String> getXValues() {
        return xValues;
    }

    private List<Entry> getBaiduValues() {
        return baiduValues;
    }

    private List<Entry> getStockPriceValues() {
        return stockPriceValues;
    }

    @Override
    public boolean getMoreEnable() {
        return false;
    }



    public MediaChartModel(Context context) {
        super(context);
    }

    /**
     * The model serves as its own business process.
     */
    @Override
    public BaseBusinessProcess initService() {
        return this;
    }

    /**
     * Recomputes every series from the stored responses on each call, then builds up to three
     * charts. The charts share the same axis and series objects and differ only in title,
     * indicator type and chart type.
     */
    @Override
    public List<ChartBean> getInfoList() {

        // The axis is built first because both series below read xValues. If either date is
        // missing, the axis from an earlier call, or null, is kept.
        if (mBeginDate != null && mEndDate != null) {
            setXValues();
        }

        // The Baidu series is built before the stock series, because the stock branch taken
        // depends on hasBaiduIndex and may replace xValues.
        if (hasBaiduIndex()) {
            setBaiduValues();
        } else {
            baiduValues = null;
        }

        if (hasStockPrice()) {
            setStockPriceValues();
        } else {
            stockPriceValues = null;
        }


        final List<ChartBean> info = new ArrayList<>();
        // When no chart is to be shown, an empty list is returned even if data was loaded.
        if (isShowChart()) {
            // Positions 0 and 1 are the daily and total charts against the Baidu index, worded for
            // box office or play count through isMovie.
            for (int i = 0; i < 2; i++) {
                ChartBean chartBean = new ChartBean();
                chartBean.setTitle(getIndexTitle(i));
                chartBean.setIndicType(getIndexType(i));
                chartBean.setChartType(getChartType(i));
                chartBean.setEntityID(getEntityID());
                chartBean.setTicker(getTicker());
                chartBean.setTickerName(getTickerName());
                chartBean.setReleaseTime(getReleaseTime());

                chartBean.setPlace(placeArray());
                chartBean.setXValues(getXValues());
                chartBean.setBaiduValues(getBaiduValues());
                chartBean.setStockPriceValues(getStockPriceValues());
                chartBean.setBaiduIndex(hasBaiduIndex());
                info.add(chartBean);
            }

            // The stock price chart is added only when at least one stock entry survived the date
            // matching.
            if (hasStockPrice() && stockPriceValues.size() > 0) {
                ChartBean chartBean = new ChartBean();
                chartBean.setTitle(getIndexTitle(2));
                chartBean.setIndicType(getIndexType(2));
                chartBean.setChartType(getChartType(2));
                chartBean.setEntityID(getEntityID());
                chartBean.setTicker(getTicker());
                chartBean.setTickerName(getTickerName());
                chartBean.setReleaseTime(getReleaseTime());

                chartBean.setPlace(placeArray());
                chartBean.setXValues(getXValues());
                chartBean.setBaiduValues(getBaiduValues());
                chartBean.setStockPriceValues(getStockPriceValues());
                chartBean.setBaiduIndex(hasBaiduIndex());
                info.add(chartBean);
            }
        }
        return info;
    }

    private boolean hasBaiduIndex() {
        return mBaiduIndexInfo != null && mBaiduIndexInfo.getValues() != null && !mBaiduIndexInfo.getValues().isEmpty();
    }

    private boolean hasStockPrice() {
        return mStockPriceInfo != null && mStockPriceInfo.getKline() != null && !mStockPriceInfo.getKline().isEmpty();
    }

    /**
     * Indexes 0 and 1 switch between box office and play count wording through isMovie, index 2 is
     * the stock chart, and any other index gives an empty title. getIndexType follows the same
     * numbering, with -1 as its fallback.
     */
    private String getIndexTitle(int index) {
        String title;
        switch (index) {
            case 0:
                title = isMovie() ? "日票房对比百度指数" : "日播放量对比百度指数";
                break;
            case 1:
                title = isMovie() ? "总票房对比百度指数" : "总播放量对比百度指数";
                break;
            case 2:
                title = "股价对比百度指数";
                break;
            default:
                title = "";
        }
        return title;
    }

    private int getIndexType(int index) {
        int indexType;
        switch (index) {
            case 0:
                indexType = isMovie() ? ChartBean.INDIC_TYPE.BOX_OFFICE_BY_DAY : ChartBean.INDIC_TYPE.PLAY_INDEX_BY_DAY;
                break;
            case 1:
                indexType = isMovie() ? ChartBean.INDIC_TYPE.BOX_OFFICE_ALL : ChartBean.INDIC_TYPE.PLAY_INDEX_ALL;
                break;
            case 2:
                indexType = ChartBean.INDIC_TYPE.STOCK_PRICE;
                break;
            default:
                indexType = -1;
        }
        return indexType;
    }

    /**
     * Fills xValues with one value per calendar day from mBeginDate through mEndDate, capped at
     * today. For 20200101 to 20200103, days is 2, so three values are added: start, start plus
     * 86,400,000 ms and start plus 172,800,000 ms, each also shifted by 28,800,000 ms.
     */
    private void setXValues() {
        xValues = new ArrayList<>();
        long startMillion = GlobalUtil.formatDateToMillionSecond(mBeginDate, "yyyyMMdd", Locale.CHINESE);
        long endMillion = GlobalUtil.formatDateToMillionSecond(mEndDate, "yyyyMMdd", Locale.CHINESE);

        long nowMillion = GlobalUtil.formatDateToMillionSecond(GlobalUtil.nowDate(), "yyyyMMdd", Locale.CHINESE);
        // The cap keeps future days off the axis, such as the tail of a window that ends 90 days
        // after release.
        if (endMillion > nowMillion) {
            endMillion = nowMillion;
        }

        long days = (endMillion - startMillion) / (1000 * 60 * 60 * 24);
        for (long i = 0; i < days + 1; i++) {
            xValues.add(startMillion + i * 1000 * 60 * 60 * 24 + 8 * 1000 * 60 * 60 + ""); // eastern eight zone
        }
    }

    /**
     * Maps each Baidu value to an Entry at its list position, using 0 for a null item or a null
     * value. When the axis is longer, the tail is padded with NaN entries so the series spans the
     * whole axis. For example, 5 values on a 7-day axis add NaN entries at x 5 and 6.
     */
    private void setBaiduValues() {
        List<MediaBaiduIndexNetBean.KMapBaiduIndexInfo.Value> baiduIndexValues = getBaiduIndexInfo().getValues();
        baiduValues = new ArrayList<>();
        if (baiduIndexValues != null) {
            for (int i = 0; i < baiduIndexValues.size(); i++) {
                MediaBaiduIndexNetBean.KMapBaiduIndexInfo.Value baiduIndexVaule = baiduIndexValues.get(i);
                float num = 0f;
                if (baiduIndexVaule != null) {
                    Double temp = baiduIndexVaule.getValue();
                    if (temp != null) {
                        num = temp.floatValue();
                    }
                }
                baiduValues.add(new Entry(i, num));
            }
            if (xValues.size() > baiduIndexValues.size()) {
                for (int i = baiduIndexValues.size(); i < xValues.size(); i++) {
                    baiduValues.add(new Entry(i, Float.NaN, mContext.getResources().getString(R.string.tc_baidu_index)));
                }
            }
        }
    }

    /**
     * Builds the stock series in one of two ways, then stretches it toward both ends of the axis
     * with completeStart and completeEnd.
     */
    private void setStockPriceValues() {
        List<StockPriceNetBean.KLineList.Kline> klines = getStockPriceInfo().getKline();
        stockPriceValues = new ArrayList<>();
        if (klines != null) {

            // Each axis day is turned into a yyyy-MM-dd date and matched with the first K-line of
            // that trade date. Days without trading get no entry, so the x values can skip, for
            // example 0, 1, 4.
            if (hasBaiduIndex()) { // both stock price and baidu index exist
                for (int i = 0; i < getXValues().size(); i++) {
                    String x = getXValues().get(i);
                    String xDate = GlobalUtil.formatMillionSecond(x, "yyyy-MM-dd");
                    for (int j = 0; j < klines.size(); j++) {
                        if (klines.get(j) != null && xDate.equals(klines.get(j).getTradeDate())) {
                            StockPriceNetBean.KLineList.Kline kline = klines.get(j);
                            float num = 0f;
                            if (kline != null) {
                                Double temp = kline.getClosePrice();
                                if (temp != null) {
                                    num = temp.floatValue();
                                }
                            }
                            stockPriceValues.add(new Entry(i, num, "股价"));
                            break;
                        }
                    }
                }
            } else { // only stock price exists
                // Without index data the axis is rebuilt from the trade dates, so each kept K-line
                // gets its own axis position.
                xValues = new ArrayList<>();
                for (int i = 0; i < klines.size(); i++) {
                    StockPriceNetBean.KLineList.Kline kline = klines.get(i);
                    // A null kline is skipped; x is the entry's position among the kept klines, so
                    // it matches the position of its date in xValues.
                    if (kline != null) {
                        Double temp = kline.getClosePrice();
                        float num = 0f;
                        if (temp != null) {
                            num = temp.floatValue();
                        }
                        xValues.add(GlobalUtil.formatDateToMillionSecond(kline.getTradeDate(), "yyyy-MM-dd", Locale.CHINESE) + "");
                        stockPriceValues.add(new Entry(stockPriceValues.size(), num, "股价"));

                    }
                }
            }
            // Both run in either branch and read getXValues, which by this point is the axis this
            // method used.
            completeStart();
            completeEnd();
        }
    }

    /**
     * Collects the non-null place strings from the first keyword's properties. It returns an empty
     * array when the keyword, its properties or its place list is missing.
     */
    private String[] placeArray() {
        List<String> place = new ArrayList<>();
        List<ComplexSearchBean.KMapBasicInfo.KeywordsInfoBean> keywords = getKMapBasicInfo().getKeywordsInfo();

        if (keywords != null && !keywords.isEmpty()) {
            ComplexSearchBean.KMapBasicInfo.KeywordsInfoBean keyword = keywords.get(0);
            if (keyword != null) {
                ComplexSearchBean.KMapBasicInfo.KeywordsInfoBean.Properties keywordPt = keyword.getProperties();
                if (keywordPt != null) {
                    List<String> keywordPlace = keywordPt.getPlace();
                    if (keywordPlace != null && !keywordPlace.isEmpty()) {
                        for (String pt : keywordPlace) {
                            if (pt != null) {
                                place.add(pt);
                            }
                        }
                    }
                }
            }
        }
        return place.toArray(new String[]{});
    }


    /**
     * Returns the first keyword's entity ID only when its search type is media, otherwise an empty
     * string. The presenter sends this ID in the media info request.
     */
    public String getEntityID() {
        List<ComplexSearchBean.KMapBasicInfo.KeywordsInfoBean> keywordsBeans = getKMapBasicInfo().getKeywordsInfo();
        String entityID = "";
        if (keywordsBeans != null && !keywordsBeans.isEmpty()) {
            ComplexSearchBean.KMapBasicInfo.KeywordsInfoBean keywordsBean = keywordsBeans.get(0);
            if (keywordsBean != null && "media".equals(keywordsBean.getSearchType())) {
                entityID = keywordsBean.getEntityID();
            }
        }
        return entityID;
    }

    /**
     * Empty when no media info has been stored; the presenter uses this value as the Baidu index
     * query name.
     */
    public String getName() {
        MediaProductInfoBean.KMapMediaInfo mediaInfoBean = getMediaInfo();
        String name = "";
        if (mediaInfoBean != null) {
            if (mediaInfoBean.getName() != null) {
                name = mediaInfoBean.getName();
            }
        }
        return name;
    }

    /**
     * Falls back to 0 when the media info or its release time is absent, which places the
     * presenter's date window around the epoch.
     */
    public long getReleaseTime() {
        MediaProductInfoBean.KMapMediaInfo mediaInfoBean = getMediaInfo();
        long releasTime = 0;
        if (mediaInfoBean != null) {
            Long temp =  mediaInfoBean.getReleaseTime();
            if (temp != null) {
                releasTime = temp.longValue();
            }
        }
        return releasTime;
    }


    /**
     * Null and empty tickers both become an empty string, so this never returns null.
     */
    public String getTicker() {
        ComplexSearchBean.KMapBasicInfo externalKMapBasicInfo = getExternalKMapBasicInfo();
        if (externalKMapBasicInfo == null || externalKMapBasicInfo.getTicker() == null ||  "".equals(externalKMapBasicInfo.getTicker())) {
            return "";
        }
        return externalKMapBasicInfo.getTicker();
    }

    /**
     * Returns the fixed string whenever a ticker is set, even an empty one, whereas getTicker
     * treats an empty ticker as absent.
     */
    private String getTickerName() {
        ComplexSearchBean.KMapBasicInfo externalKMapBasicInfo = getExternalKMapBasicInfo();
        if (externalKMapBasicInfo != null && externalKMapBasicInfo.getTicker() != null) {
            return externalKMapBasicInfo.getFixedString();
        }
        return "";
    }

    /**
     * True only when the first keyword has search type media and type movie. Every other case,
     * including having no keywords, counts as not a movie.
     */
    public boolean isMovie() {
        ComplexSearchBean.KMapBasicInfo kmapKeyword = getKMapBasicInfo();
        boolean isMovie = false;
        if (kmapKeyword.getKeywordsInfo() != null && !kmapKeyword.getKeywordsInfo().isEmpty()) {
            ComplexSearchBean.KMapBasicInfo.KeywordsInfoBean keyword = kmapKeyword.getKeywordsInfo().get(0);
            if (keyword != null && "media".equals(keyword.getSearchType())) {
                isMovie = "movie".equals(keyword.getType());
            }
        }
        return isMovie;
    }

    /**
     * For a movie, both the Baidu index flag and the box office flag must be true; for any other
     * media type, a non-empty place list is enough. A first keyword whose search type is not media
     * never shows a chart.
     */
    private boolean isShowChart() {
        ComplexSearchBean.KMapBasicInfo kmapKeyword = getKMapBasicInfo();
        List<ComplexSearchBean.KMapBasicInfo.KeywordsInfoBean> keywordsBeans = kmapKeyword.getKeywordsInfo();
        boolean isShowChart = false;
        if (keywordsBeans != null && !kmapKeyword.getKeywordsInfo().isEmpty()) {
            ComplexSearchBean.KMapBasicInfo.KeywordsInfoBean keyword = kmapKeyword.getKeywordsInfo().get(0);
            if (keyword != null && "media".equals(keyword.getSearchType())) {
                if ("movie".equals(keyword.getType())) {
                    isShowChart =   keyword.getProperties() != null
                            && keyword.getProperties().getBaiduIndex() != null
                            && keyword.getProperties().getBaiduIndex()
                            && keyword.getProperties() != null
                            && keyword.getProperties().getMovieBox() != null
                            && keyword.getProperties().getMovieBox() ;
                } else {
                    isShowChart = keyword.getProperties() != null
                            && keyword.getProperties().getPlace() != null
                            && !keyword.getProperties().getPlace().isEmpty();
                }
            }
        }
        return isShowChart;
    }

    /**
     * Inserts copies of the first price in front of it, at x from 0 up to xStart minus 2. For
     * example, a first entry at x 3 adds entries at x 0 and 1 in front of it.
     */
    private void completeStart() {
        if (!stockPriceValues.isEmpty()) {
            float xStart = stockPriceValues.get(0).getX();
            if (xStart > 0) {
                float yStart = stockPriceValues.get(0).getY();
                for (int i = 0; i < xStart - 1; i++) {
                    stockPriceValues.add(i, new Entry(i, yStart, mContext.getString(R.string.tc_stock_price)));
                }
            }
        }
    }

    /**
     * Appends copies of the last price after it, at x from xEnd plus 1 up to the axis size minus
     * 2. For example, a last entry at x 10 on a 15-day axis adds entries at x 11, 12 and 13.
     */
    private void completeEnd() {
        if (!stockPriceValues.isEmpty()) {
            float xEnd = stockPriceValues.get(stockPriceValues.size() - 1).getX();
            float xMax = getXValues().size();
            if (xEnd < xMax) {
                float yEnd = stockPriceValues.get(stockPriceValues.size() - 1).getY();
                for (int i = (int) xEnd + 1; i < xMax - 1; i++) {
                    stockPriceValues.add(new Entry(i, yEnd, mContext.getString(R.string.tc_stock_price)));
                }
            }
        }
    }
    /**
     * Position 0 is drawn as a bar chart and every other position as a line chart.
     */
    private int getChartType(int index) {
        int typeChart;
        switch (index) {

            case 0:
                typeChart = ChartBean.CHART_TYPE.BAR_CHART;
                break;
            default:
                typeChart = ChartBean.CHART_TYPE.LINE_CHART;
                break;
        }
        return typeChart;
    }
}
