/*
 * greenDAO converter that stores a BigDecimal as its plain decimal text (no exponent), so prices
 * keep every digit in a TEXT column, and reads it back from that text. null stays null both ways.
 */
package com.evvito.greenDaoUtils;

import org.greenrobot.greendao.converter.PropertyConverter;

import java.math.BigDecimal;

public class BigDecimalConverter implements PropertyConverter<BigDecimal, String> {

    @Override
    public BigDecimal convertToEntityProperty(String databaseValue) {
        return databaseValue == null ? null : new BigDecimal(databaseValue);
    }

    @Override
    public String convertToDatabaseValue(BigDecimal entityProperty) {
        return entityProperty == null ? null : entityProperty.toPlainString();
    }
}
