/*
 * Drives the capture fields in a visible window with java.awt.Robot key presses and mouse clicks.
 * The tests check the text, caret, focus, colors, the message dialog and the example program. Each
 * test calls muestra to place its fields in a new Frame, then types through teclea and pulsa. Both
 * end in espera, so the input has been processed before an assertion reads any state. The @After
 * step disposes every window, so a dialog or example frame left by one test cannot be picked up by
 * muestraUnica in another.
 */
package sat.awt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Point;
import java.awt.Robot;
import java.awt.TextField;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.tools.ToolProvider;

import org.junit.After;
import org.junit.Test;

// ******************************************************************
// Descripción:
//		Pruebas de los campos en una ventana visible, con teclas
//		reales enviadas por java.awt.Robot (se ejecutan con Xvfb).
// ******************************************************************
public class CamposSATTest
{
   /**
    * The frame built by muestra. muestraUnica skips it, so it only finds windows opened by the
    * code under test.
    */
   private Frame ventana;
   private final Robot robot;
   
   public CamposSATTest() throws Exception
   {
      robot = new Robot();
      // A 15 ms pause after each robot event gives the native input time to arrive in order.
      robot.setAutoDelay(15);
   }
   
   @After
   public void cierra() throws Exception
   {
      // Disposes all windows, including dialogs and the example's frame, so none outlives the
      // test.
      for (Window w : Window.getWindows())
      {
         w.dispose();
      }
   }
   
   // *****************************************************************
   
   // Conjunto de caracteres, tamaño máximo y teclas libres
   @Test
   public void textFieldSATTomaSoloSuConjuntoHastaSuTamano() throws Exception
   {
      // Typing "1a293012" here gives "1230": 'a' and '9' are outside the set, and once four
      // characters are in, the remaining '1' and '2' are refused.
      TextFieldSAT digitos = new TextFieldSAT(new char[] {'0','1','2','3'}, 4);
      // An empty array with size 3 is expected to accept any character, limited to three.
      TextFieldSAT cualquiera = new TextFieldSAT(new char[0], 3);
      TextFieldSAT sinTamano = new TextFieldSAT();
      muestra(digitos, cualquiera, sinTamano);
      
      teclea(digitos, "1a293012");
      assertEquals("1230", digitos.getText());
      // Deleting the last digit frees a place under the size limit, so "1230" becomes "123" and
      // then "1233".
      teclea(digitos, "\b3");
      assertEquals("1233", digitos.getText());
      // Home then Delete removes the first character, showing that editing keys are not blocked by
      // the set or the size.
      pulsa(KeyEvent.VK_HOME);
      pulsa(KeyEvent.VK_DELETE);
      assertEquals("233", digitos.getText());
      
      teclea(cualquiera, "a;Zb");
      assertEquals("a;Z", cualquiera.getText());
      teclea(sinTamano, "abc");
      assertEquals("abc", sinTamano.getText());
   }
   
   // *****************************************************************
   
   // Cursor al final al entrar, Enter pasa el foco, espacios sobrantes al salir
   @Test
   public void textFieldSATAlEntrarYSalir() throws Exception
   {
      TextFieldSAT nombre = new TextFieldSAT();
      nombre.setMaxSize(40);
      TextFieldSAT siguiente = new TextFieldSAT();
      muestra(nombre, siguiente);
      // Focuses the other field first, so the focus change to nombre below is a real gain while
      // its caret sits at 0.
      enfoca(siguiente);
      nombre.setText("  JUAN   PEREZ  ");
      nombre.setCaretPosition(0);
      
      enfoca(nombre);
      // 16 is the length of "  JUAN   PEREZ  ", so the caret moves to the end on focus gain.
      assertEquals(16, nombre.getCaretPosition());
      pulsa(KeyEvent.VK_ENTER);
      assertTrue(siguiente.isFocusOwner());
      // Leaving the field collapses the spaces, giving the same result as getTrimString: "JUAN
      // PEREZ".
      assertEquals("JUAN PEREZ", nombre.getText());
   }
   
   // *****************************************************************
   
   // Mayúsculas al teclear, tope de 24 o, con '%', de 91; mayúsculas al salir
   @Test
   public void tarjetaTomaSusCaracteresEnMayusculasHastaSuTope() throws Exception
   {
      TextFieldTarjetaTributariaSAT tarjeta = new TextFieldTarjetaTributariaSAT();
      TextFieldSAT siguiente = new TextFieldSAT();
      muestra(tarjeta, siguiente);
      
      // Lower-case letters come back upper case, and ';' is dropped.
      teclea(tarjeta, "hecl;");
      assertEquals("HECL", tarjeta.getText());
      
      // With 23 'A' already in the field, only 'B' fits under the 24-character cap.
      tarjeta.setText(repite('A', 23));
      tarjeta.setCaretPosition(23);
      teclea(tarjeta, "bc");
      assertEquals(repite('A', 23) + "B", tarjeta.getText());
      
      // A leading '%' raises the cap to 91: '%' plus 89 'A' makes 90, so of "bc" only one
      // character is taken.
      tarjeta.setText("%" + repite('A', 89));
      tarjeta.setCaretPosition(90);
      teclea(tarjeta, "bc");
      assertEquals(91, tarjeta.getText().length());
      
      // Text set from code keeps its lower case until the field loses focus.
      tarjeta.setText("a%b");
      enfoca(siguiente);
      assertEquals("A%B", tarjeta.getText());
   }
   
   // *****************************************************************
   
   // RFC y nombre según el formato del texto
   @Test
   public void tarjetaLeeRFCYNombre()
   {
      TextFieldTarjetaTributariaSAT tarjeta = new TextFieldTarjetaTributariaSAT();
      // The name takes 43 characters, 16 letters followed by 27 spaces, and getNombre returns it
      // padding included.
      String nombre = "JUAN PEREZ LOPEZ" + repite(' ', 27);
      // '%', a 13-character RFC, a space, the 43-character name and 32 digits make 90 characters.
      // The lower-case RFC is read back in upper case.
      tarjeta.setText("%hecl800101aa1 " + nombre + repite('9', 32));
      assertEquals("HECL800101AA1", tarjeta.getRFC());
      assertEquals(nombre, tarjeta.getNombre());
      
      // 13-character RFC plus 11 digits is 24 characters, the plain cap: the RFC is read and the
      // name is empty.
      tarjeta.setText("HECL800101AA1" + repite('0', 11));
      assertEquals("HECL800101AA1", tarjeta.getRFC());
      assertEquals("", tarjeta.getNombre());
      
      // One character short, or with '%' after the RFC instead of first, gives an empty RFC.
      tarjeta.setText("HECL800101AA1" + repite('0', 10));
      assertEquals("", tarjeta.getRFC());
      tarjeta.setText("HECL800101AA1%" + repite('0', 10));
      assertEquals("", tarjeta.getRFC());
   }
   
   // *****************************************************************
   
   // Fondo gris al deshabilitar, blanco al habilitar; menú contextual consumido
   @Test
   public void camposDeshabilitadosYMenuContextual() throws Exception
   {
      TextField campos[] = {new TextFieldSAT(), new TextFieldTarjetaTributariaSAT()};
      muestra(campos);
      for (TextField campo : campos)
      {
         campo.setEnabled(false);
         // Disabling sets a light gray of 235,235,235, and enabling restores white.
         assertEquals(new Color(235,235,235), campo.getBackground());
         campo.setEnabled(true);
         assertEquals(Color.WHITE, campo.getBackground());
         
         // A released event with popupTrigger true at (2,2) and one click. The field must consume
         // it so no context menu opens.
         MouseEvent menu = new MouseEvent(campo, MouseEvent.MOUSE_RELEASED, 0, 0, 2, 2, 1, true);
         campo.dispatchEvent(menu);
         assertTrue(menu.isConsumed());
      }
   }
   
   // *****************************************************************
   
   // F7 o Escape sobre una clave fija abre el mensaje y no cambia el texto
   @Test
   public void clavesFijasAbrenElMensaje() throws Exception
   {
      TextFieldSAT campo = new TextFieldSAT();
      TextFieldTarjetaTributariaSAT tarjeta = new TextFieldTarjetaTributariaSAT();
      muestra(campo, tarjeta);
      campo.setText("CookieMonster");
      tarjeta.setText("HECL800101AA1");
      
      // With these fixed texts, F7 on a TextFieldSAT and Escape on the card field open the
      // "Validación de datos" dialog, and the text is left unchanged.
      abreYCierraMensaje(campo, KeyEvent.VK_F7, "Ing. Luis Herrera Campos [ESCOM-IPN]");
      assertEquals("CookieMonster", campo.getText());
      abreYCierraMensaje(tarjeta, KeyEvent.VK_ESCAPE, "Ing. Luis Herrera Campos");
      assertEquals("HECL800101AA1", tarjeta.getText());
   }
   
   // *****************************************************************
   
   // El ejemplo del README abre su ventana con los campos
   @Test
   public void ejemploAbreLaVentanaConLosCampos() throws Exception
   {
      // Compiles the example into target/ejemplo with the test classpath. run returns 0 on
      // success.
      File clases = new File("target/ejemplo");
      clases.mkdirs();
      assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d", clases.getPath(),
         "-cp", System.getProperty("java.class.path"), "example/EjemploSAT.java"));
      // The test's loader is the parent, so the example uses the same field classes as the
      // instanceof checks below.
      URLClassLoader cargador = new URLClassLoader(new URL[] {clases.toURI().toURL()}, getClass().getClassLoader());
      // The cast passes the empty array as the single argument instead of spreading it as varargs.
      cargador.loadClass("EjemploSAT").getMethod("main", String[].class).invoke(null, (Object)new String[0]);
      
      Frame ejemplo = (Frame)muestraUnica(Frame.class);
      int campos = 0, tarjetas = 0, deshabilitados = 0;
      for (Component c : ejemplo.getComponents())
      {
         campos += c instanceof TextFieldSAT ? 1 : 0;
         tarjetas += c instanceof TextFieldTarjetaTributariaSAT ? 1 : 0;
         deshabilitados += c instanceof TextField && !c.isEnabled() ? 1 : 0;
      }
      // Expects three TextFieldSAT, one card field and one disabled text field, the inactive one.
      assertEquals(Arrays.asList(3, 1, 1), Arrays.asList(campos, tarjetas, deshabilitados));
   }
   
   // ******************************************************* Apoyo ----
   
   private void abreYCierraMensaje(Component campo, int tecla, String primeraLinea) throws Exception
   {
      enfoca(campo);
      pulsa(tecla);
      // Polls, because the dialog shows up asynchronously after the key event.
      Dialog dialogo = (Dialog)muestraUnica(Dialog.class);
      espera();
      assertEquals("Validación de datos", dialogo.getTitle());
      List<String> lineas = new ArrayList<String>();
      // Collects the label texts in container order and returns the button.
      Button aceptar = busca(dialogo, lineas);
      assertEquals(Arrays.asList(primeraLinea, "Análisis, diseño y programación"), lineas);
      
      Point p = aceptar.getLocationOnScreen();
      // Clicks the center of the Accept button.
      robot.mouseMove(p.x + aceptar.getWidth() / 2, p.y + aceptar.getHeight() / 2);
      robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
      robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
      espera();
      assertTrue(!dialogo.isShowing());
   }
   
   // *****************************************************************
   
   // Junta los textos de las etiquetas y regresa el botón
   private Button busca(Container contenedor, List<String> lineas)
   {
      Button boton = null;
      for (Component c : contenedor.getComponents())
      {
         if (c instanceof Label)
            lineas.add(((Label)c).getText());
         else if (c instanceof Button)
            boton = (Button)c;
         else if (c instanceof Container)
         {
            Button dentro = busca((Container)c, lineas);
            // Keeps a button found in a nested container, but a container without one does not
            // erase an earlier match.
            boton = dentro != null ? dentro : boton;
         }
      }
      return(boton);
   }
   
   // *****************************************************************
   
   private Window muestraUnica(Class<? extends Window> tipo) throws Exception
   {
      // Up to 50 tries 100 ms apart, about five seconds, before the test fails.
      for (int intento = 0; intento < 50; intento++)
      {
         for (Window w : Window.getWindows())
         {
            if (tipo.isInstance(w) && w.isShowing() && w != ventana)
               return(w);
         }
         Thread.sleep(100);
      }
      fail("no se mostró " + tipo.getSimpleName());
      // Never reached, since fail throws; it is needed only to compile.
      return(null);
   }
   
   // *****************************************************************
   
   private void muestra(Component... campos) throws Exception
   {
      ventana = new Frame();
      ventana.setLayout(new FlowLayout());
      for (Component campo : campos)
      {
         ventana.add(campo);
      }
      ventana.pack();
      ventana.setVisible(true);
      espera();
   }
   
   // *****************************************************************
   
   private void enfoca(Component campo) throws Exception
   {
      // Requests focus on the event thread and waits for the request to run.
      EventQueue.invokeAndWait(() -> campo.requestFocus());
      espera();
   }
   
   // *****************************************************************
   
   private void teclea(Component campo, String teclas) throws Exception
   {
      enfoca(campo);
      for (char c : teclas.toCharArray())
      {
         // Holds Shift for upper-case characters, because the key code is taken from the
         // lower-case form.
         if (Character.isUpperCase(c))
            robot.keyPress(KeyEvent.VK_SHIFT);
         pulsa(KeyEvent.getExtendedKeyCodeForChar(Character.toLowerCase(c)));
         if (Character.isUpperCase(c))
            robot.keyRelease(KeyEvent.VK_SHIFT);
      }
      espera();
   }
   
   // *****************************************************************
   
   private void pulsa(int tecla) throws Exception
   {
      robot.keyPress(tecla);
      robot.keyRelease(tecla);
      espera();
   }
   
   // *****************************************************************
   
   private void espera() throws Exception
   {
      // 200 ms lets native events reach the queue. The empty invokeAndWait then returns only after
      // the events queued ahead of it are handled.
      Thread.sleep(200);
      EventQueue.invokeAndWait(() -> {});
   }
   
   // *****************************************************************
   
   private static String repite(char c, int veces)
   {
      // Builds a string of veces copies of c; zero gives an empty string.
      char texto[] = new char[veces];
      Arrays.fill(texto, c);
      return(new String(texto));
   }
}
