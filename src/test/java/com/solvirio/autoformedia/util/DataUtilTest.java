package com.solvirio.autoformedia.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.solvirio.autoformedia.bean.ConfigBean;
import com.solvirio.autoformedia.bean.LocationBean;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataUtilTest {

    @Test
    public void savedValuesReadBack() {
        Context context = RuntimeEnvironment.getApplication();
        assertNull(DataUtil.getConfigBean(context));
        assertEquals(0, DataUtil.getReputationFromPreference(context));

        LocationBean.CitysBean city = new LocationBean.CitysBean();
        city.setName("北京");
        city.setCode("110100");
        LocationBean location = new LocationBean();
        location.setLetter("B");
        location.setCitys(Collections.singletonList(city));
        ConfigBean config = new ConfigBean();
        config.setLocation(Collections.singletonList(location));
        DataUtil.saveConfigBean(context, config);
        DataUtil.saveCity(context, "上海");
        DataUtil.saveReputationToPreference(context, 3);

        LocationBean saved = DataUtil.getConfigBean(context).getLocation().get(0);
        assertEquals("B", saved.getLetter());
        assertEquals("110100", saved.getCitys().get(0).getCode());
        assertEquals("上海", DataUtil.getCity(context));
        assertEquals(3, DataUtil.getReputationFromPreference(context));
    }
}
