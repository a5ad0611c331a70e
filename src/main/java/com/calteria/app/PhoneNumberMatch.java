/*
 * Records one phone number found in text: where it starts, the exact matched text and the parsed
 * number. The constructor rejects a negative start or a null argument, so every instance holds all
 * three values. The end offset is derived from the start and the length of the raw text. equals
 * and hashCode both use the same three values.
 */
package com.calteria.app;

import java.util.Arrays;
import com.google.i18n.phonenumbers.Phonenumber;

public final class PhoneNumberMatch
{
  public final int start;
  public final String rawString;
  public final Phonenumber.PhoneNumber number;
  
  public PhoneNumberMatch(int paramInt, String paramString, Phonenumber.PhoneNumber paramPhoneNumber)
  {
    if (paramInt < 0) {
      throw new IllegalArgumentException("Start index must be >= 0.");
    }
    if ((paramString == null) || (paramPhoneNumber == null)) {
      throw new NullPointerException();
    }
    this.start = paramInt;
    this.rawString = paramString;
    this.number = paramPhoneNumber;
  }
  
  public Phonenumber.PhoneNumber getNumber()
  {
    return this.number;
  }
  
  public String getRawString()
  {
    return this.rawString;
  }
  
  public int getStart()
  {
    return this.start;
  }
  
  public int getEnd()
  {
    // The end is exclusive: a start of 10 with the raw text "555-1234" gives 18.
    return this.start + this.rawString.length();
  }
  
  @Override
  public int hashCode()
  {
    return Arrays.hashCode(new Object[] { Integer.valueOf(this.start), this.rawString, this.number });
  }
  
  @Override
  public boolean equals(Object paramObject)
  {
    if (this == paramObject) {
      return true;
    }
    if (!(paramObject instanceof PhoneNumberMatch)) {
      return false;
    }
    paramObject = (PhoneNumberMatch)paramObject;
    // All three fields must match, which keeps equals consistent with hashCode; the parsed number
    // is compared with its own equals.
    return (this.rawString.equals(((PhoneNumberMatch)paramObject).rawString)) && (this.start == ((PhoneNumberMatch)paramObject).start) && (this.number.equals(((PhoneNumberMatch)paramObject).number));
  }
  
  @Override
  public String toString()
  {
    int i = getStart();
    int j = getEnd();
    String str = this.rawString;
    // Prints a half-open range, for example "PhoneNumberMatch [10,18) 555-1234".
    return "PhoneNumberMatch [" + i + "," + j + ") " + str;
  }
}
