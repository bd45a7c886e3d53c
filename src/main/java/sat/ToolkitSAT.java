package sat;

import java.util.StringTokenizer;

// ******************************************************************
// Descripción:
//		Funciones de apoyo para los campos de captura: elimina los
//		espacios sobrantes de un texto e indica si un carácter
//		pertenece a un conjunto de caracteres.
// ******************************************************************
public class ToolkitSAT
{
   // *****************************************************************
   
   // Quita los espacios del inicio y del final, y deja uno solo entre palabras
   public static String getTrimString(String texto)
   {
      StringTokenizer palabras = new StringTokenizer(texto, " ");
      StringBuffer resultado = new StringBuffer();
      while (palabras.hasMoreTokens())
      {
         resultado.append(palabras.nextToken());
         if (palabras.hasMoreTokens())
         {
            resultado.append(' ');
         }
      }
      return(resultado.toString());
   }
   
   // *****************************************************************
   
   // Un conjunto nulo no restringe: acepta cualquier carácter
   public static boolean isCharacterAccept(char caracter, char CHAR_VALUES[])
   {
      if (CHAR_VALUES == null)
      {
         return(true);
      }
      for (int i = 0; i < CHAR_VALUES.length; i++)
      {
         if (CHAR_VALUES[i] == caracter)
         {
            return(true);
         }
      }
      return(false);
   }
}
