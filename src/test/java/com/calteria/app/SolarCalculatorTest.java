package com.calteria.app;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * In London on midsummer day the sun is up at noon and down half an hour after midnight.
 */
public class SolarCalculatorTest {
    @Test
    public void noonInLondonIsDaylightAndHalfPastMidnightIsNight() {
        SolarCalculator calculator = SolarCalculator.getInstance();
        calculator.calculate(1718971200000L, 51.5, -0.13); // 2024-06-21 12:00 UTC
        assertEquals(SolarCalculator.DAYLIGHT, calculator.daylight);
        calculator.calculate(1718929800000L, 51.5, -0.13); // 2024-06-21 00:30 UTC
        assertEquals(SolarCalculator.NIGHT, calculator.daylight);
    }
}
