/*
 * Static checks on configuration text, each returning a boolean: numeric tests, string tests and
 * path tests. The numeric comparisons first confirm every argument with isNumber, then read the
 * values through getNumber, so text that is not a number makes them return false rather than
 * throw. The path checks hand the work to FileUtil.
 */
package com.ibm.cm.cfgutil;

import java.text.CharacterIterator;
import java.text.StringCharacterIterator;

/**
 * Utility class to encapsulate validation operations
 *
 */
public class ValidationUtil
{
  
  public static boolean isZero( String num ) throws Exception
  {
    if( !( ValidationUtil.isNumber( num ) ) )
      return false;
    else
    {
      // A value such as "0.0" passes isNumber and is read as a double, so it counts as zero.
      final double testZero = ValidationUtil.getNumber(num);
      // Negative zero "-0" also compares equal to 0 and counts as zero.
      if ( testZero == 0 )
        return true;
      else
        return false;
    }
  }
  
  
  public static boolean isInt( String num ) throws Exception
  {
    Integer int_num;
    boolean status;
    try
    {
      // Only whole decimal numbers in int range parse, so "1.5" or "2147483648" gives false.
      int_num = new Integer( num );
      status = true;
    }
    catch ( NumberFormatException e )
    {
      status = false;
    }
    return status; 
  }
  
  
  public static boolean isNumber( String num) throws Exception
  {
    Double value = null;
    boolean status;
    try
    {
      // Double parsing ignores surrounding spaces and accepts forms such as "NaN", "Infinity" and
      // "1e3". Only NumberFormatException is caught, so these count as numbers.
      value = new Double(num);
      status = true;
    }
    catch(NumberFormatException e)
    {
      status = false;
    }
    return status;
  }
  
  public static boolean isMoreThan( String num, String compare) throws Exception
  {
    if( !( ValidationUtil.isNumber( num ) ) || !( ValidationUtil.isNumber( compare ) ) )
      return false;
    else
    {
      // isNumber accepts any double text, and getNumber reads the same text, so "1.5" or "1e3"
      // are compared as numbers.
      if ( ValidationUtil.getNumber( num ) > ValidationUtil.getNumber(compare))
        return true;
      else
        return false;
    }
  }
    
  public static boolean isLessThan( String num, String compare) throws Exception
  {
    if( !( ValidationUtil.isNumber( num ) ) || !( ValidationUtil.isNumber( compare ) ) )
      return false;
    else
    {
      if ( ValidationUtil.getNumber( num ) < ValidationUtil.getNumber(compare))
        return true;
      else
        return false;
    }
  }
  
  public static boolean isBetween( String num, String min, String max) throws Exception
  {
    if( !( ValidationUtil.isNumber( num ) ) || !( ValidationUtil.isNumber( min ) ) || !( ValidationUtil.isNumber( max ) ) )
      return false;
    else
    {
      
      final double numval = ValidationUtil.getNumber(num);
      final double minval = ValidationUtil.getNumber(min);
      final double maxval = ValidationUtil.getNumber(max);
      // Both bounds are exclusive: isBetween("5","5","10") is false, and isBetween("6","5","10")
      // is true.
      if ( numval > minval &&  numval < maxval) 
        return true;
      else
        return false;
    }
  }
  
  private static double getNumber( String num ) throws Exception
  {
    return Double.parseDouble(num);
  }
  
  
  public static boolean isNull( String string) throws Exception
  {
    if ( string == null )
      return true;
    else
      return false;
  }
  
  
  public static boolean isEmpty( String string) throws Exception
  {
    // Only the zero-length string counts as empty, so " " is not empty. A null argument throws
    // NullPointerException.
    if ( string.equals("") )
      return true;
    else
      return false;
  }
  
  public static boolean isValidName( String name) throws Exception
  {
    boolean status = true;
    
    final StringCharacterIterator iterator = new StringCharacterIterator( name );
    char c = iterator.first();
    // An empty name yields DONE at once and so counts as valid. Letters from any alphabet pass
    // Character.isLetter, but digits do not, so "a_b" passes and "a1" fails.
    while(  c != CharacterIterator.DONE ) 
    {
      if( c == '_' || Character.isLetter( c ) )
      {
        ;
      }
      else
      {
        status = false;
        break;
      }
      c = iterator.next();
    }
    return status;
  }
  
  
  public static boolean isEqual( String string, String comparison) throws Exception
  {
    // The comparison is case-sensitive; isEqualIgnoreCase below is the variant that ignores case.
    if ( string.equals(comparison) )
      return true;
    else
      return false;
  }
  
   
  public static boolean isEqualIgnoreCase( String string, String comparison) throws Exception
  {
    if ( string.equalsIgnoreCase(comparison) )
      return true;
    else
      return false;
  }
  
  
  public static boolean stringHas( String string, String comparison) throws Exception
  {
    boolean status = false;
    
    int i;
    // The result is true when any character of string appears anywhere in comparison:
    // stringHas("abc","xc") is true. If either string is empty, the result is false. The break
    // leaves only the inner loop, so scanning continues, but status stays true once set.
    for ( i = 0; i < string.length(); i++ )
    {
      int j;
      for ( j = 0; j < comparison.length(); j++ )
      {
        if ( string.charAt(i) == comparison.charAt(j) )
        {
          status = true;
          break;
        }
      }
    }
    return status;
  }
  
  public static boolean dirExists( String file ) throws Exception
  {
    // A new FileUtil is made for every call, and its answer is returned unchanged.
    final FileUtil fileutil = new FileUtil();  
    return fileutil.isDir(file);
  }
  
  public static boolean fileExists( String file ) throws Exception
  {
    final FileUtil fileutil = new FileUtil();  
    return fileutil.isFile(file);
  }
  
  

}
