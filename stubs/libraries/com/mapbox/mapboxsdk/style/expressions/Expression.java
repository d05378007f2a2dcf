/*
 * Stand-in for com.mapbox.mapboxsdk.style.expressions.Expression of the Mapbox Maps SDK for
 * Android. The served SDK hands expressions to its native renderer (libmapbox-gl.so), which can't
 * load on a desktop JVM. Here an expression is a plain tree of operator and arguments, with the
 * factories the app calls, and an evaluator for those operators so that layer filters, data-driven
 * properties and queryRenderedFeatures work in memory.
 */
package com.mapbox.mapboxsdk.style.expressions;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.mapbox.geojson.Feature;

import java.util.ArrayList;
import java.util.List;

public class Expression {

  @Nullable private final String operator;
  @NonNull private final Expression[] arguments;

  /** An expression with an operator and its arguments, as ["operator", arg, ...]. */
  public Expression(@NonNull String operator, @Nullable Expression... arguments) {
    this.operator = operator;
    this.arguments = arguments != null ? arguments : new Expression[0];
  }

  /** For literals, which have no operator. */
  Expression() {
    this.operator = null;
    this.arguments = new Expression[0];
  }

  // --- factories the app calls ---

  public static Expression literal(@NonNull Number number) {
    return new ExpressionLiteral(number);
  }

  public static Expression literal(@NonNull String string) {
    return new ExpressionLiteral(string);
  }

  public static Expression literal(boolean bool) {
    return new ExpressionLiteral(bool);
  }

  /** Wraps a value as a literal; an Expression is returned as it is. */
  public static Expression literal(@NonNull Object object) {
    if (object instanceof Expression) {
      return (Expression) object;
    }
    return new ExpressionLiteral(object);
  }

  public static Expression get(@NonNull String key) {
    return new Expression("get", literal(key));
  }

  public static Expression has(@NonNull String key) {
    return new Expression("has", literal(key));
  }

  public static Expression eq(@NonNull Expression compareOne, @NonNull Expression compareTwo) {
    return new Expression("==", compareOne, compareTwo);
  }

  public static Expression eq(@NonNull Expression compareOne, boolean compareTwo) {
    return eq(compareOne, literal(compareTwo));
  }

  public static Expression eq(@NonNull Expression compareOne, @NonNull String compareTwo) {
    return eq(compareOne, literal(compareTwo));
  }

  public static Expression eq(@NonNull Expression compareOne, @NonNull Number compareTwo) {
    return eq(compareOne, literal(compareTwo));
  }

  public static Expression neq(@NonNull Expression compareOne, @NonNull Expression compareTwo) {
    return new Expression("!=", compareOne, compareTwo);
  }

  public static Expression gte(@NonNull Expression compareOne, @NonNull Expression compareTwo) {
    return new Expression(">=", compareOne, compareTwo);
  }

  public static Expression lt(@NonNull Expression compareOne, @NonNull Expression compareTwo) {
    return new Expression("<", compareOne, compareTwo);
  }

  public static Expression all(@NonNull Expression... input) {
    return new Expression("all", input);
  }

  public static Expression any(@NonNull Expression... input) {
    return new Expression("any", input);
  }

  public static Expression not(@NonNull Expression input) {
    return new Expression("!", input);
  }

  public static Expression zoom() {
    return new Expression("zoom");
  }

  public static Expression toNumber(@NonNull Expression... input) {
    return new Expression("to-number", input);
  }

  public static Stop stop(@NonNull Object stop, @NonNull Object value) {
    return new Stop(stop, value);
  }

  /** ["step", input, defaultOutput, stop1, output1, ...]; stops in ascending order. */
  public static Expression step(@NonNull Expression input, @NonNull Expression defaultOutput,
      Stop... stops) {
    List<Expression> args = new ArrayList<>();
    args.add(input);
    args.add(defaultOutput);
    for (Stop stop : stops) {
      args.add(literal(stop.input));
      args.add(literal(stop.output));
    }
    return new Expression("step", args.toArray(new Expression[0]));
  }

  public static Interpolator linear() {
    return new Interpolator("linear");
  }

  /** ["interpolate", interpolation, input, stop1, output1, ...]. */
  public static Expression interpolate(@NonNull Interpolator interpolation,
      @NonNull Expression number, Stop... stops) {
    List<Expression> args = new ArrayList<>();
    args.add(interpolation);
    args.add(number);
    for (Stop stop : stops) {
      args.add(literal(stop.input));
      args.add(literal(stop.output));
    }
    return new Expression("interpolate", args.toArray(new Expression[0]));
  }

  // --- evaluation, used by this stand-in's layers and MapboxMap ---

  /**
   * The value of this expression for a feature at a zoom level: Boolean, Double, String, a list
   * or null. A type error (e.g. comparing a string with a number by order) gives null, as the
   * renderer drops a feature whose expression fails.
   */
  @Nullable
  public Object evaluate(@Nullable Feature feature, double zoom) {
    switch (operator) {
      case "get": {
        JsonObject properties = feature != null ? feature.properties() : null;
        String key = (String) arguments[0].evaluate(feature, zoom);
        return properties != null ? fromJson(properties.get(key)) : null;
      }
      case "has": {
        JsonObject properties = feature != null ? feature.properties() : null;
        String key = (String) arguments[0].evaluate(feature, zoom);
        return properties != null && properties.has(key);
      }
      case "==":
        return valuesEqual(arguments[0].evaluate(feature, zoom), arguments[1].evaluate(feature, zoom));
      case "!=":
        return !valuesEqual(arguments[0].evaluate(feature, zoom), arguments[1].evaluate(feature, zoom));
      case ">=": {
        Integer order = order(arguments[0].evaluate(feature, zoom), arguments[1].evaluate(feature, zoom));
        return order != null ? order >= 0 : null;
      }
      case "<": {
        Integer order = order(arguments[0].evaluate(feature, zoom), arguments[1].evaluate(feature, zoom));
        return order != null ? order < 0 : null;
      }
      case "all":
        for (Expression argument : arguments) {
          if (!Boolean.TRUE.equals(argument.evaluate(feature, zoom))) {
            return false;
          }
        }
        return true;
      case "any":
        for (Expression argument : arguments) {
          if (Boolean.TRUE.equals(argument.evaluate(feature, zoom))) {
            return true;
          }
        }
        return false;
      case "!": {
        Object value = arguments[0].evaluate(feature, zoom);
        return value instanceof Boolean ? !((Boolean) value) : null;
      }
      case "zoom":
        return zoom;
      case "to-number":
        for (Expression argument : arguments) {
          Double number = toDouble(argument.evaluate(feature, zoom));
          if (number != null) {
            return number;
          }
        }
        return null;
      case "step": {
        Double input = toDouble(arguments[0].evaluate(feature, zoom));
        if (input == null) {
          return null;
        }
        Expression output = arguments[1];
        for (int i = 2; i + 1 < arguments.length; i += 2) {
          Double stop = toDouble(arguments[i].evaluate(feature, zoom));
          if (stop != null && input >= stop) {
            output = arguments[i + 1];
          } else {
            break;
          }
        }
        return output.evaluate(feature, zoom);
      }
      case "interpolate": {
        Double input = toDouble(arguments[1].evaluate(feature, zoom));
        if (input == null || arguments.length < 4) {
          return null;
        }
        double previousStop = 0;
        Double previousOutput = null;
        for (int i = 2; i + 1 < arguments.length; i += 2) {
          Double stop = toDouble(arguments[i].evaluate(feature, zoom));
          Double output = toDouble(arguments[i + 1].evaluate(feature, zoom));
          if (stop == null || output == null) {
            return null;
          }
          if (input <= stop) {
            if (previousOutput == null) {
              return output;
            }
            double t = (input - previousStop) / (stop - previousStop);
            return previousOutput + t * (output - previousOutput);
          }
          previousStop = stop;
          previousOutput = output;
        }
        return previousOutput;
      }
      default:
        return null;
    }
  }

  /** A JSON property value as Boolean, Double, String or a list of those (null for JSON null). */
  @Nullable
  private static Object fromJson(@Nullable JsonElement element) {
    if (element == null || element.isJsonNull()) {
      return null;
    }
    if (element.isJsonPrimitive()) {
      JsonPrimitive primitive = element.getAsJsonPrimitive();
      if (primitive.isBoolean()) {
        return primitive.getAsBoolean();
      }
      if (primitive.isNumber()) {
        return primitive.getAsDouble();
      }
      return primitive.getAsString();
    }
    if (element.isJsonArray()) {
      List<Object> list = new ArrayList<>();
      for (JsonElement item : element.getAsJsonArray()) {
        list.add(fromJson(item));
      }
      return list;
    }
    return element.toString();
  }

  @Nullable
  private static Double toDouble(@Nullable Object value) {
    if (value instanceof Number) {
      return ((Number) value).doubleValue();
    }
    if (value instanceof Boolean) {
      return ((Boolean) value) ? 1.0 : 0.0;
    }
    if (value instanceof String) {
      try {
        return Double.parseDouble((String) value);
      } catch (NumberFormatException e) {
        return null;
      }
    }
    return value == null ? 0.0 : null;
  }

  private static boolean valuesEqual(@Nullable Object one, @Nullable Object two) {
    if (one instanceof Number && two instanceof Number) {
      return ((Number) one).doubleValue() == ((Number) two).doubleValue();
    }
    return one == null ? two == null : one.equals(two);
  }

  /** Order of two numbers or two strings; null when they can't be ordered. */
  @Nullable
  private static Integer order(@Nullable Object one, @Nullable Object two) {
    if (one instanceof Number && two instanceof Number) {
      return Double.compare(((Number) one).doubleValue(), ((Number) two).doubleValue());
    }
    if (one instanceof String && two instanceof String) {
      return ((String) one).compareTo((String) two);
    }
    return null;
  }

  /** A constant value. */
  public static class ExpressionLiteral extends Expression {

    private final Object literal;

    public ExpressionLiteral(@NonNull Object object) {
      this.literal = object instanceof Number ? ((Number) object).doubleValue() : object;
    }

    @Override public Object evaluate(@Nullable Feature feature, double zoom) {
      return literal;
    }
  }

  /** The interpolation type of an interpolate expression: ["linear"]. */
  public static class Interpolator extends Expression {

    Interpolator(@NonNull String operator, @Nullable Expression... arguments) {
      super(operator, arguments);
    }
  }

  /** An input value and the output it maps to, for step and interpolate. */
  public static class Stop {

    private final Object input;
    private final Object output;

    public Stop(@NonNull Object input, @NonNull Object output) {
      this.input = input;
      this.output = output;
    }
  }
}
