package jp.co.meltalio.penguin8.model;

import java.math.BigDecimal;
import java.math.RoundingMode;

import jp.co.meltalio.penguin8.ui.FinanceUtils;

public class MoneyAmount {
    /**
     * Upper cap applied by add and setAmount; there is no lower bound, so negatives pass through.
     */
    private static final BigDecimal maxAmount = new BigDecimal(999999999);
    /**
     * True until the first add, reset or setAmount and false from then on.
     */
    private boolean clean = true;
    
    private BigDecimal amount;

    public MoneyAmount(BigDecimal amount) {
        this.amount = amount;
    }
    
    private void markDirty() {
        if (clean) {
            clean = false;
        }
    };

    public String toPlainString() {
        return amount.toString();
    }
    
    public String formatWithPrefix(String prefix, int decimalPlaces) {
    	return prefix + FinanceUtils.formatWithDecimals(amount.doubleValue(), decimalPlaces);
    }

    public void add(BigDecimal d) {
        amount = amount.add(d).min(maxAmount);
        markDirty();
    }

    public void reset() {
        amount = BigDecimal.ZERO;
        amount = amount.setScale(2, RoundingMode.HALF_UP);
        markDirty();
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
        // Example: 12.345 becomes 12.35 with HALF_UP before the cap is applied.
        this.amount = this.amount.setScale(2, RoundingMode.HALF_UP);
        this.amount = this.amount.min(maxAmount);
        markDirty();
    }

    public boolean isZero() {
        // compareTo ignores scale, so 0.00 and 0 at scale 0 both count as zero; the
        // constructor and add keep whatever scale they get.
        return amount.compareTo(BigDecimal.ZERO) == 0;
    }

    public boolean isClean() {
        return clean;
    }

    public BigDecimal getAmount() {
        return amount;
    }
}
